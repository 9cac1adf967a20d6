/*
 * Holds an int resource with a name for one ad entry, read and replaced through plain getters and
 * setters.
 */
package com.torvono.timebuckssurveys.model;

public class AdsModel {

    public int adResource;
    public String adName;

    public AdsModel(int adResource, String adName) {
        this.adResource = adResource;
        this.adName = adName;
    }

    public String getAdName() {
        return adName;
    }

    public int getAdResource() {
        return adResource;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public void setAdResource(int adResource) {
        this.adResource = adResource;
    }
}
