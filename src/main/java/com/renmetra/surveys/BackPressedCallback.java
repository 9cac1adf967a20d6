/*
 * One class handles back presses for two activities. Which chooses the activity, and the host is
 * cast to match it. It is enabled from construction, so it always consumes the press.
 */
package com.renmetra.surveys;

import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.renmetra.surveys.activities.WebViewActivity;

/**
 * The activities' back press. 1: the main page steps back in its history, and closes when it has
 * none. 2: the in-app browser goes back as its back button does, once that button is shown.
 */
public final class BackPressedCallback extends OnBackPressedCallback {
    public final Object host;
    public final int which;

    public BackPressedCallback(Object host, int which) {
        // true enables the callback at once, so the system's default back handling never runs
        // while it is registered.
        super(true);
        this.host = host;
        this.which = which;
    }

    @Override
    public void handleOnBackPressed() {
        // Any which other than 1 is treated as the in-app browser.
        if (which == 1) {
            RenmeTraWebViewActivity activity = (RenmeTraWebViewActivity) host;
            if (activity.webView.canGoBack()) {
                activity.webView.goBack();
            } else {
                activity.finish();
            }
        } else {
            WebViewActivity activity = (WebViewActivity) host;
            // While the countdown hides the back button the press is consumed and ignored, so back
            // cannot leave the page early.
            if (((View) activity.backButton.getValue()).getVisibility() == View.VISIBLE) {
                activity.goBackOrFinish();
            }
        }
    }
}
