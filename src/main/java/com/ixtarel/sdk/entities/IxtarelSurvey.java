/*
 * Holds a survey: an int id, title, description, img_url, url_provider and offer_url strings, a
 * float virtual_currency_value with its virtual_currency and currency labels, a loi string, and
 * two ints, score and count. Each constructor argument and setter value is stored without checks.
 * No toString, equals or hashCode is declared, so comparison is by identity.
 */
package com.ixtarel.sdk.entities;

import java.io.Serializable;

/**
 * Shares img_url, offer_url, virtual_currency_value, virtual_currency and currency with
 * IxtarelOffer. The two classes are unrelated types, so code handling both must treat them
 * separately.
 */
@SuppressWarnings("WeakerAccess")
public class IxtarelSurvey implements Serializable {
    public int id;
    public String title;
    public String description;
    public String img_url;
    public String url_provider;
    /**
     * As a float this keeps about seven significant digits. Adding several values can give results
     * like 0.30000001 instead of 0.3.
     */
    public float virtual_currency_value;
    public String virtual_currency;
    public String currency;
    /**
     * loi is a String, so its text is stored exactly as received and is never parsed here.
     */
    public String loi;
    public String offer_url;
    /**
     * score and count are ints that start at 0 under the empty constructor, so 0 also means never
     * set.
     */
    public int score;
    public int count;

    public IxtarelSurvey() {
    }

    /**
     * Twelve parameters are matched by position. Runs of adjacent strings, such as img_url then
     * url_provider, or currency, loi then offer_url, can be swapped without a compile error.
     */
    public IxtarelSurvey(int id, String title, String description, String img_url, String url_provider, float virtual_currency_value, String virtual_currency, String currency, String loi, String offer_url, int score, int count) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.img_url = img_url;
        this.url_provider = url_provider;
        this.virtual_currency_value = virtual_currency_value;
        this.virtual_currency = virtual_currency;
        this.currency = currency;
        this.loi = loi;
        this.offer_url = offer_url;
        this.score = score;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getLoi() {
        return loi;
    }

    public String getOffer_url() {
        return offer_url;
    }

    public int getScore() {
        return score;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl_provider() {
        return url_provider;
    }

    public String getVirtual_currency() {
        return virtual_currency;
    }

    public float getVirtual_currency_value() {
        return virtual_currency_value;
    }


    public void setCount(int count) {
        this.count = count;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setLoi(String loi) {
        this.loi = loi;
    }

    public void setOffer_url(String offer_url) {
        this.offer_url = offer_url;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl_provider(String url_provider) {
        this.url_provider = url_provider;
    }

    public void setVirtual_currency(String virtual_currency) {
        this.virtual_currency = virtual_currency;
    }

    public void setVirtual_currency_value(float virtual_currency_value) {
        this.virtual_currency_value = virtual_currency_value;
    }

}
