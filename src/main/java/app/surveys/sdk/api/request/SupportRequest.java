/*
 * A plain string holder that Gson writes to JSON under the field names.
 */
package app.surveys.sdk.api.request;

/**
 * A support message sent to the survey wall's server. subject is the position of the chosen entry
 * of support_subjects; offerName and completedDate (yyyy-MM-dd) are null when the form hides them.
 */
public class SupportRequest {
    public String name;
    public String subject;
    public String email;
    public String message;
    public String offerName;
    public String completedDate;
}
