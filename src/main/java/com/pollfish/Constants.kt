/*
 * Holds fixed styling and timing values for the SDK's translucent overlay, alert dialog,
 * close/refresh control and survey panel. Being const vals in an internal object, they are inlined
 * at each use and visible only inside this module.
 */
package com.pollfish

/**
 * Constant values
 *
 */
internal object Constants {

    const val OS_ANDROID = 0

    /**
     * Alpha uses the 0 to 1 scale, so the overlay stops at half opacity.
     */
    const val POLLFISH_TRANSLUCENT_VIEW_MAX_ALPHA_VALUE = .5F
    const val POLLFISH_TRANSLUCENT_VIEW_ALPHA_ANIMATION_DURATION = 500L

    // Alert dialog
    const val POLLFISH_ALERT_TITLE_TEXT_COLOR = 0xFF000000.toInt()
    const val POLLFISH_ALERT_TITLE_TEXT_SIZE = 15f
    const val POLLFISH_ALERT_DESCRIPTION_TEXT_COLOR = 0xFF000000.toInt()
    const val POLLFISH_ALERT_DESCRIPTION_TEXT_SIZE = 15f
    const val POLLFISH_ALERT_BUTTON_STROKE_WIDTH = 2
    const val POLLFISH_ALERT_BUTTON_STROKE_RADIUS = 80f
    const val POLLFISH_ALERT_SEPARATOR_HEIGHT = 1
    /**
     * Unlike the Int colors, these are "#aarrggbb" strings and must be parsed before use.
     */
    const val POLLFISH_ALERT_SEPARATOR_COLOR = "#ffe6e9ee"
    const val POLLFISH_ALERT_POSITIVE_BUTTON_STROKE_COLOR = "#ffe6e9ee"
    const val POLLFISH_ALERT_POSITIVE_BUTTON_TEXT_COLOR = 0xFF000000.toInt()
    const val POLLFISH_ALERT_POSITIVE_BUTTON_BACKGROUND_COLOR = "#ff246df0"
    const val POLLFISH_ALERT_NEGATIVE_BUTTON_STROKE_COLOR = "#ff246df0"
    const val POLLFISH_ALERT_NEGATIVE_BUTTON_TEXT_COLOR = 0xFFFFFFFF.toInt()
    const val POLLFISH_ALERT_NEGATIVE_BUTTON_BACKGROUND_COLOR = "#ff246df0"

    // Close/refresh button
    const val POLLFISH_CLOSE_TEXT_VIEW_TEXT = "x"
    /**
     * Stored as an HTML character reference rather than a literal character, unlike the close
     * text.
     */
    const val POLLFISH_REFRESH_TEXT_VIEW_TEXT = "&#x21bb;"
    const val POLLFISH_CLOSE_REFRESH_TEXT_VIEW_TEXT_SIZE = 20f
    /**
     * The four paddings differ per side, which gives the control asymmetric insets.
     */
    const val POLLFISH_CLOSE_REFRESH_TEXT_VIEW_TOP_PADDING = 8
    const val POLLFISH_CLOSE_REFRESH_TEXT_VIEW_BOTTOM_PADDING = 12
    const val POLLFISH_CLOSE_REFRESH_TEXT_VIEW_RIGHT_PADDING = 12
    const val POLLFISH_CLOSE_REFRESH_TEXT_VIEW_LEFT_PADDING = 14

    // Survey panel
    const val POLLFISH_SURVEY_PANEL_ANIMATION_DURATION = 700L

}
