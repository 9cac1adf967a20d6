/*
 * Wraps a list of AdsModel entries with a getter and setter.
 */
package com.torvono.timebuckssurveys.model;

import java.util.List;

public class AdsRequestModel {

    public List<AdsModel> adsModels;

    public List<AdsModel> getAdsModels() {
        return adsModels;
    }

    public void setAdsModels(List<AdsModel> adsModels) {
        this.adsModels = adsModels;
    }
}
