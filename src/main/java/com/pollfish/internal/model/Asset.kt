/*
 * Describes an asset by cache path, source URL path and type.
 */
package com.pollfish.internal.model

internal data class Asset(val cachePath: String, val urlPath: String, val fileType: AssetType)
