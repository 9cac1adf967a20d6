/*
 * Connection kinds with string labels; cellular data is labelled "3G".
 */
package com.pollfish.internal.model

internal enum class ConnectionType(val value: String) { CELLULAR_DATA("3G"), WIFI("WIFI"), NONE("NONE"), UNKNOWN("unknown") }
