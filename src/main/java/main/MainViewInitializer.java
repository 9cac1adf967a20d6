/*
 * Works as a Kotlin no-argument function that looks up one of the main activity's views each time
 * it is invoked. Any value of which other than 0 gives the web view container.
 */
package main;

import android.view.View;

import com.renmetra.surveys.R;
import com.renmetra.surveys.RenmeTraWebViewActivity;

import kotlin.jvm.functions.Function0;

/** Looks up one of the main activity's views. 0: the toolbar container; 1: the web view's container. */
public final class MainViewInitializer implements Function0<View> {
    public final RenmeTraWebViewActivity activity;
    public final int which;

    public MainViewInitializer(RenmeTraWebViewActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public View invoke() {
        // findViewById gives null until the activity's content view holds that id.
        return activity.findViewById(which == 0 ? R.id.toolbarContainer : R.id.webViewContainer);
    }
}
