package v.x;

import android.content.Context;
import android.util.Patterns;

/**
 * Small view and text helpers.
 */
public final class t {

    /** Converts density-independent pixels to pixels, rounded. */
    public static int X(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Tells whether the text is an e-mail address. */
    public static boolean D0(CharSequence text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }
}
