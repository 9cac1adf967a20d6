/*
 * A plain Serializable holder with public fields, so it can travel in an Intent extra or Bundle.
 */
package com.ixtarel.sdk.entities;

import java.io.Serializable;

/**
 * The server's reply to a submitted claim: the id of the claim it filed and its status, "pending"
 * while the claim waits for review.
 */
@SuppressWarnings("WeakerAccess")
public class ClaimResponse implements Serializable {
    public String id;
    public String status;
}
