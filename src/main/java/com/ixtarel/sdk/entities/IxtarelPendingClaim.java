/*
 * Holds a pending claim: id and name strings, an IxtarelOffer array, ip and country strings, and
 * three longs (date, pending_date and postback_after). Constructors and setters store each value
 * as given. The public fields can also be set directly.
 */
package com.ixtarel.sdk.entities;

import java.io.Serializable;

/**
 * Same shape as IxtarelClaim, plus name and minus sending_date and sent_date. No toString is
 * declared, so an instance prints as class name and hash code.
 */
@SuppressWarnings("WeakerAccess")
public class IxtarelPendingClaim implements Serializable {
    public String id;
    public String name;
    /**
     * The array reference is kept and returned unchanged, so later edits to the caller's array are
     * visible here.
     */
    public IxtarelOffer[] offer;
    public String ip;
    public String country;
    /**
     * Under the empty constructor date, pending_date and postback_after all start at 0. A stored 0
     * therefore looks the same as a value never set.
     */
    public long date;
    public long pending_date;
    public long postback_after;

    public IxtarelPendingClaim() {
    }

    /**
     * The three trailing longs are positional. Passing pending_date in the date slot compiles and
     * goes unnoticed.
     */
    public IxtarelPendingClaim(String id, String name, IxtarelOffer[] offer, String ip, String country, long date, long pending_date, long postback_after) {
        this.id = id;
        this.name = name;
        this.offer = offer;
        this.ip = ip;
        this.country = country;
        this.date = date;
        this.pending_date = pending_date;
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

    public String getName() {
        return name;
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

    public void setName(String name) {
        this.name = name;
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
}
