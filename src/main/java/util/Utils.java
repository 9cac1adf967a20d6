/*
 * Static helpers with no state of their own.
 */
package util;

import android.util.Log;
import android.widget.Toast;

import app.ApplicationHolder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Small helpers of the web-view app: a lazily looked-up value, a toast that needs no context of
 * its own, and a log line.
 */
public final class Utils {

    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        // Kotlin's lazy defaults to synchronized mode, so the initializer runs once even when the
        // first reads happen on several threads.
        return LazyKt.lazy(initializer);
    }

    public static void toast(String text) {
        // Uses the application held by ApplicationHolder, which must be set before the first call.
        Toast.makeText(ApplicationHolder.application, text, Toast.LENGTH_SHORT).show();
    }

    public static void log(String message) {
        Log.d("RenmeTra", message);
    }
}
