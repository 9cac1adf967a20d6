/*
 * A plain string holder that Gson writes to JSON using the field names as keys.
 */
package app.offerwall.sdk.api.model;

/**
 * A support message about an offer, sent to the offer wall's server.
 */
public class SupportRequest {
    public String name;
    public String email;
    public String category;
    public String message;
    public String offerName;
    public String offerId;
    public String clickId;
    public String timestamp;
}
