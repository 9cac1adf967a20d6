/*
 * Static, stateless helpers for converting sizes and checking e-mail text.
 */
package util;

import android.content.Context;
import android.util.Patterns;

/**
 * Small view and text helpers.
 */
public final class UiUtils {

    /** Converts density-independent pixels to pixels, rounded. */
    public static int dpToPx(Context context, int dp) {
        // At density 2.75, 8 dp gives 22 px, and 3 dp gives 8.25, which rounds to 8.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Tells whether the text is an e-mail address. */
    public static boolean isValidEmail(CharSequence text) {
        // matches() needs the whole text to fit the pattern, so surrounding spaces fail;
        // SendClickListener trims before calling.
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }
}
