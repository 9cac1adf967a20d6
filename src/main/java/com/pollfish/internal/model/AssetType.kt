/*
 * Maps integer codes to asset kinds. byValue falls back to UNKNOWN for unmatched codes, e.g. 5.
 */
package com.pollfish.internal.model

internal enum class AssetType(val value: Int) {

    IMAGE(1), WEB_ASSET(0), UNKNOWN(2);

    companion object {
        /**
         * Cached once, because each values() call allocates a new array.
         */
        private val values = values()

        fun byValue(value: Int) = values.find { it.value == value } ?: UNKNOWN
    }
}
