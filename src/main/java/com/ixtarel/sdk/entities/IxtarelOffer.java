/*
 * Holds an offer: an int id, text and URL strings, a conversion_point string, a float
 * virtual_currency_value with its virtual_currency label, and a float revenue with its currency
 * label. All values are stored as given. There is no toString, equals or hashCode, so two offers
 * with identical fields are not equal and print differently.
 */
package com.ixtarel.sdk.entities;

import java.io.Serializable;

@SuppressWarnings("WeakerAccess")
public class IxtarelOffer implements Serializable {
    /**
     * id is an int here, while IxtarelClaim and IxtarelPendingClaim keep their own id as a String.
     */
    public int id;
    public String title;
    public String description;
    public String img_url;
    public String offer_url;
    public String conversion_point;
    /**
     * A float keeps about seven significant digits. 0.1f is held as 0.100000001…, so sums of these
     * values can drift and exact comparisons may fail.
     */
    public float virtual_currency_value;
    public String virtual_currency;
    /**
     * revenue is a float, like virtual_currency_value, and carries the same rounding. currency is
     * a separate string kept with no link to this number.
     */
    public float revenue;
    public String currency;

    public IxtarelOffer() {
    }

    /**
     * The parameters are matched by position. img_url and offer_url are adjacent strings, so
     * swapping them compiles without complaint.
     */
    public IxtarelOffer(int id, String title, String description, String img_url, String offer_url, String conversion_point, float virtual_currency_value, String virtual_currency, float revenue, String currency) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.img_url = img_url;
        this.offer_url = offer_url;
        this.conversion_point = conversion_point;
        this.virtual_currency_value = virtual_currency_value;
        this.virtual_currency = virtual_currency;
        this.revenue = revenue;
        this.currency = currency;
    }

    public String getConversion_point() {
        return conversion_point;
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

    public String getOffer_url() {
        return offer_url;
    }

    public float getRevenue() {
        return revenue;
    }

    public String getTitle() {
        return title;
    }

    public String getVirtual_currency() {
        return virtual_currency;
    }

    public float getVirtual_currency_value() {
        return virtual_currency_value;
    }


    public void setConversion_point(String conversion_point) {
        this.conversion_point = conversion_point;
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

    public void setOffer_url(String offer_url) {
        this.offer_url = offer_url;
    }

    public void setRevenue(float revenue) {
        this.revenue = revenue;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVirtual_currency(String virtual_currency) {
        this.virtual_currency = virtual_currency;
    }

    public void setVirtual_currency_value(float virtual_currency_value) {
        this.virtual_currency_value = virtual_currency_value;
    }


}
