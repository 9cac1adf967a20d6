/*
 * Holds an advertising id and whether the user opted out of ad tracking.
 */
package com.pollfish.internal.model

data class AdvertisingInfo(val id: String, val optOut: Boolean)
