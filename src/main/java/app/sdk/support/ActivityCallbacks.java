/*
 * Contract for something an activity can show, later dismiss, and query for readiness.
 */
package app.sdk.support;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface ActivityCallbacks {
    void show(Activity activity, Function0<Unit> callback);

    void dismiss();

    boolean isReady();
}
