/*
 * Gathers fallback values: mediation view colors as "#AARRGGBB" strings, and initialization
 * defaults such as rewarded and offerwall flags, indicator position, padding and size, survey
 * format and server URL.
 */
package com.pollfish

import com.pollfish.builder.Position

internal object Default {

    object Color {

        const val topMediationViewBackground = "#FFFFFFFF"
        const val topMediationViewProgress = "#FFE44044"
        const val topMediationViewText = "#FF000000"
        const val topMediationViewSeparator = "#FFE7EBEF"
        const val bottomMediationViewBackground = "#FFFFFFFF"
        const val bottomMediationViewText = "#FF000000"
        const val bottomMediationViewSeparator = "#FFE7EBEF"
    }

    object Params {

        const val POLLFISH_DEFAULT_REWARDED_MODE = false
        const val POLLFISH_DEFAULT_OFFERWALL_MODE = false
        /**
         * Not const because Position is an enum, and const only allows primitives and String.
         */
        val POLLFISH_DEFAULT_INDICATOR_POSITION = Position.BOTTOM_RIGHT
        const val POLLFISH_DEFAULT_INDICATOR_PADDING = 8
        const val POLLFISH_DEFAULT_INDICATOR_SIZE_DP = 64
        const val POLLFISH_DEFAULT_SURVEY_FORMAT = -1
        const val POLLFISH_DEFAULT_SERVER_URL = "https://wss.pollfish.com"
    }
}
