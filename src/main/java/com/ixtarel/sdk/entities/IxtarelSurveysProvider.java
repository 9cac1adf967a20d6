/*
 * A plain Serializable holder whose getters return the raw fields unchanged; either may be null if
 * the server omits it.
 */
package com.ixtarel.sdk.entities;

import java.io.Serializable;

/**
 * One survey provider as the server lists it: its key, which names it when its surveys are asked
 * for, and its type ("sdk", "web" or "both"), which says where its surveys are offered.
 */
@SuppressWarnings("WeakerAccess")
public class IxtarelSurveysProvider implements Serializable {
    public String key;
    public String type;

    public String getKey() {
        return key;
    }

    public String getType() {
        return type;
    }
}
