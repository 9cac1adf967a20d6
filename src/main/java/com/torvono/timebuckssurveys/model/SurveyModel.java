/*
 * Gson fills the fields by name from the survey list JSON; the getters return them as strings,
 * unchanged.
 */
package com.torvono.timebuckssurveys.model;

/**
 * One survey card: its reward rate in dollars, its length in minutes and the URL that starts it.
 */
public class SurveyModel {
    public String rate;
    public String length;
    public String url;

    public String getRate() {
        return rate;
    }

    public String getLength() {
        return length;
    }

    public String getUrl() {
        return url;
    }
}
