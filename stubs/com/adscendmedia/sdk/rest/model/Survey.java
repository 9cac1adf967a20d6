// Stand-in for the survey SDK's Survey model (com.adscendmedia.sdk), which can't be had here: one
// survey open to the user as the server sends it.
package com.adscendmedia.sdk.rest.model;

public class Survey {
    public String name;
    public String payout;
    public String clickURL;
}
