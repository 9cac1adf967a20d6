// Stand-in for the offer-wall SDK's Transaction model (com.adscendmedia.sdk), which can't be had here:
// one row of the user's offer history as the server sends it. An open offer has a clickId; hours is
// the time since the offer was started.
package com.adscendmedia.sdk.rest.model;

public class Transaction {
    public String offerId;
    public String offerName;
    public String description;
    public String currencyAdjustment;
    public String clickId;
    public String timestamp;
    public int hours;

    public String getOfferName() {
        return offerName;
    }

    public String getDescription() {
        return description;
    }
}
