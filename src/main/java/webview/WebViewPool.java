/*
 * A static single-slot pool with no locking. prepare builds a RobustWebView on a
 * MutableContextWrapper around application. obtain takes that view, empties the slot and rebinds
 * the wrapper to the activity, so the same view object now has the activity as its context.
 */
package webview;

import android.app.Activity;
import android.app.Application;
import android.content.MutableContextWrapper;

/**
 * Keeps one web view made ahead of time, on the application's context, and hands it to the next
 * activity that shows a page.
 */
public final class WebViewPool {
    public static Application application;
    public static RobustWebView prepared;

    /** Makes a web view ready for the next activity, unless one is ready already. */
    public static void prepare() {
        // application must already be set here, because the view is built on it.
        if (prepared == null) {
            prepared = new RobustWebView(new MutableContextWrapper(application));
        }
    }

    /** Hands the prepared web view to the activity, which becomes its host; the host's destruction prepares the next. */
    public static RobustWebView obtain(Activity activity) {
        prepare();
        RobustWebView webView = prepared;
        // Emptying the slot before the view is handed out makes the next prepare build a new view,
        // so one view is never given to two activities.
        prepared = null;
        ((MutableContextWrapper) webView.getContext()).setBaseContext(activity);
        webView.hostActivity = activity;
        webView.addHostLifecycleObserver();
        return webView;
    }
}
