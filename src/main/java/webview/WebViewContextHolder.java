/*
 * A static slot, null until assigned; WebViewPool reads its own application field instead of this
 * one.
 */
package webview;

import android.app.Application;

/**
 * The application, as the context that the web views belong to outside any activity.
 * MainApplication sets it.
 */
public final class WebViewContextHolder {
    public static Application application;
}
