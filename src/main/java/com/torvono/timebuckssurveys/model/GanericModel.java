/*
 * Two int fields read by Gson: result maps from its own field name, while verified maps from the
 * JSON key Verified.
 */
package com.torvono.timebuckssurveys.model;

import com.google.gson.annotations.SerializedName;

public class GanericModel {
    public int result;

    @SerializedName("Verified")
    public int verified;

    public int getResult() {
        return result;
    }

    public int getVerified() {
        return verified;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setVerified(int verified) {
        this.verified = verified;
    }
}
