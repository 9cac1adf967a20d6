/*
 * Holds a click: sub_id and uuid strings, an IxtarelOffer array, ip, country and date strings, two
 * flags (completed and claimeable), and a claimStatus string. Every value is stored as given, and
 * no toString or equals is declared.
 */
package com.ixtarel.sdk.entities;

import java.io.Serializable;

@SuppressWarnings("WeakerAccess")
public class IxtarelClick implements Serializable {
    public String sub_id;
    public String uuid;
    public IxtarelOffer[] offer;
    public String ip;
    /**
     * Both flags start false under the empty constructor, as do unset booleans in Java.
     */
    public boolean completed;
    public String country;
    /**
     * date is a String here but a long in IxtarelClaim and IxtarelPendingClaim, so comparing them
     * needs a conversion.
     */
    public String date;
    public boolean claimeable;
    public String claimStatus;

    public IxtarelClick() {
    }

    public IxtarelClick(String sub_id, String uuid, IxtarelOffer[] offer, String ip, boolean completed, String country, String date, boolean claimeable, String claimStatus) {
        this.sub_id = sub_id;
        this.uuid = uuid;
        this.offer = offer;
        this.ip = ip;
        this.completed = completed;
        this.country = country;
        this.date = date;
        this.claimeable= claimeable;
        this.claimStatus= claimStatus;
    }

    public String getClaimStatus() {
        return claimStatus;
    }

    public String getCountry() {
        return country;
    }

    public String getDate() {
        return date;
    }

    public String getIp() {
        return ip;
    }

    public IxtarelOffer[] getOffer() {
        return offer;
    }

    public String getSub_id() {
        return sub_id;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * The boolean getters use the "is" prefix, so bean-style tools expose them as properties named
     * claimeable and completed.
     */
    public boolean isClaimeable() {
        return claimeable;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setClaimStatus(String claimStatus) {
        this.claimStatus = claimStatus;
    }

    public void setClaimeable(boolean claimeable) {
        this.claimeable = claimeable;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setOffer(IxtarelOffer[] offer) {
        this.offer = offer;
    }

    public void setSub_id(String sub_id) {
        this.sub_id = sub_id;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
