/*
 * Receives MRAID calls from page JavaScript and turns each one into an action coroutine on the
 * current view controller. Every method has the same shape: it reads viewController once, does
 * nothing if it is null, and otherwise casts it to HyprMXMraidViewController and hands a new
 * action to KotlinHelpers.launch with that controller. Calls made before viewController is set, or
 * after it is cleared, are dropped without error. The bridge keeps no other state.
 */
package app.sdk.support;

import android.webkit.JavascriptInterface;

import app.common.KotlinHelpers;
import app.sdk.mraid.MraidCloseAction;
import app.view.controller.MraidCalendarEventAction;
import app.view.controller.MraidCustomCloseAction;
import app.view.controller.MraidOpenUrlAction;
import app.view.controller.MraidOrientationAction;
import app.view.controller.MraidPlayVideoAction;
import app.view.controller.MraidStorePictureAction;

import com.hyprmx.android.sdk.activity.HyprMXMraidViewController;

public final class MraidJsBridge {
    /**
     * When set, this must be a HyprMXMraidViewController; any other MraidViewHost makes every
     * bridge call throw ClassCastException.
     */
    public MraidViewHost viewController;

    public MraidJsBridge() {
    }

    @JavascriptInterface
    public void open(String url) {
        // Reading the field into a local once means a concurrent clear between the null check and
        // the cast cannot cause a null dereference.
        MraidViewHost controller = this.viewController;
        if (controller != null) {
            HyprMXMraidViewController view = (HyprMXMraidViewController) controller;
            KotlinHelpers.launch(view, null, null, new MraidOpenUrlAction(view, url, null), 3, null);
        }

    }

    @JavascriptInterface
    public void close() {
        MraidViewHost controller = this.viewController;
        if (controller != null) {
            HyprMXMraidViewController view = (HyprMXMraidViewController) controller;
            KotlinHelpers.launch(view, null, null, new MraidCloseAction(view, null), 3, null);
        }

    }

    @JavascriptInterface
    public void useCustomClose(boolean isCustomClose) {
        MraidViewHost controller = this.viewController;
        if (controller != null) {
            HyprMXMraidViewController view = (HyprMXMraidViewController) controller;
            KotlinHelpers.launch(view, null, null, new MraidCustomCloseAction(view, isCustomClose, null), 3, null);
        }

    }

    @JavascriptInterface
    public void setOrientationProperties(boolean allowOrientationChange, String forceOrientation) {
        MraidViewHost controller = this.viewController;
        if (controller != null) {
            HyprMXMraidViewController view = (HyprMXMraidViewController) controller;
            // Argument order differs from the JavaScript signature: the action takes
            // forceOrientation before allowOrientationChange.
            KotlinHelpers.launch(view, null, null, new MraidOrientationAction(view, forceOrientation, allowOrientationChange, null), 3, null);
        }

    }

    @JavascriptInterface
    public void playVideo(String url) {
        MraidViewHost controller = this.viewController;
        if (controller != null) {
            HyprMXMraidViewController view = (HyprMXMraidViewController) controller;
            KotlinHelpers.launch(view, null, null, new MraidPlayVideoAction(view, url, null), 3, null);
        }

    }

    @JavascriptInterface
    public void storePicture(String uri) {
        MraidViewHost controller = this.viewController;
        if (controller != null) {
            HyprMXMraidViewController view = (HyprMXMraidViewController) controller;

            KotlinHelpers.launch(view, null, null, new MraidStorePictureAction(view, uri, null), 3, null);
        }

    }

    @JavascriptInterface
    public void createCalendarEvent(String params) {
        MraidViewHost controller = this.viewController;
        if (controller != null) {
            HyprMXMraidViewController view = (HyprMXMraidViewController) controller;
            KotlinHelpers.launch(view, null, null, new MraidCalendarEventAction(view, params, null), 3, null);
        }

    }
}
