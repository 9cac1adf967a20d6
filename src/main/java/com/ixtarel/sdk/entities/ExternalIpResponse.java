/*
 * Carries three strings, ip, iso2 and zipRe, through public fields and matching getters and
 * setters. The empty constructor leaves all three null until they are set. No toString is
 * declared, so an instance prints as its class name and hash code.
 */
package com.ixtarel.sdk.entities;

import java.io.Serializable;

@SuppressWarnings("WeakerAccess")
public class ExternalIpResponse implements Serializable {
    public String ip;
    public String iso2;
    public String zipRe;

    public ExternalIpResponse() {
    }

    public ExternalIpResponse(String ip, String iso2, String zipRe) {
        this.ip = ip;
        this.iso2 = iso2;
        this.zipRe = zipRe;
    }

    public String getIp() {
        return ip;
    }

    public String getIso2() {
        return iso2;
    }

    public String getZipRe() {
        return zipRe;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setIso2(String iso2) {
        this.iso2 = iso2;
    }

    public void setZipRe(String zipRe) {
        this.zipRe = zipRe;
    }
}
