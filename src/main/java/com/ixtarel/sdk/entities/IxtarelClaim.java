/*
 * Holds a claim: a String id, an array of IxtarelOffer, ip and country strings, and five long
 * values, from date through postback_after. Constructors and setters store what they are given
 * without checks. The public fields can also be written directly, bypassing the setters. toString
 * joins every field into one line.
 */
package com.ixtarel.sdk.entities;

import java.io.Serializable;
import java.util.Arrays;

@SuppressWarnings("WeakerAccess")
public class IxtarelClaim implements Serializable {
    public String id;
    /**
     * The array reference is stored and returned as is, so an edit to the caller's array shows up
     * here too.
     */
    public IxtarelOffer[] offer;
    public String ip;
    public String country;
    /**
     * With the empty constructor all five longs start at 0, so a stored 0 cannot be told apart
     * from a value never set.
     */
    public long date;
    public long pending_date;
    public long sending_date;
    public long sent_date;
    public long postback_after;


    public IxtarelClaim() {
    }

    /**
     * The five long parameters come last and are matched by position only. Swapping sending_date
     * and sent_date, for example, compiles without any error.
     */
    public IxtarelClaim(String id, IxtarelOffer[] offer, String ip, String country, long date, long pending_date, long sending_date,long sent_date, long postback_after ) {
        this.id = id;
        this.offer = offer;
        this.ip = ip;
        this.country = country;
        this.date = date;
        this.pending_date = pending_date;
        this.sending_date = sending_date;
        this.sent_date = sent_date;
        this.postback_after = postback_after;
    }

    public String getCountry() {
        return country;
    }

    public long getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public String getIp() {
        return ip;
    }

    public IxtarelOffer[] getOffer() {
        return offer;
    }

    public long getPending_date() {
        return pending_date;
    }

    public long getPostback_after() {
        return postback_after;
    }

    public long getSending_date() {
        return sending_date;
    }

    public long getSent_date() {
        return sent_date;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setOffer(IxtarelOffer[] offer) {
        this.offer = offer;
    }

    public void setPending_date(long pending_date) {
        this.pending_date = pending_date;
    }

    public void setPostback_after(long postback_after) {
        this.postback_after = postback_after;
    }

    public void setSending_date(long sending_date) {
        this.sending_date = sending_date;
    }

    public void setSent_date(long sent_date) {
        this.sent_date = sent_date;
    }

    @Override
    public String toString() {
        // IxtarelOffer declares no toString of its own, so each offer prints as its class name and
        // hash code.
        return "IxtarelClaim{" +
               "id='" + id + '\'' +
               ", offer=" + Arrays.toString(offer) +
               ", ip='" + ip + '\'' +
               ", country='" + country + '\'' +
               ", date=" + date +
               ", pending_date=" + pending_date +
               ", sending_date=" + sending_date +
               ", sent_date=" + sent_date +
               ", postback_after=" + postback_after +
               '}';
    }
}
