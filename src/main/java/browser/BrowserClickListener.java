/*
 * One listener class serves several buttons, chosen by which. Only 0 differs; every other value
 * just finishes the activity.
 */
package browser;

import android.view.View;

import com.renmetra.surveys.activities.WebViewActivity;

/** The in-app browser's buttons. 0: back steps back in the page history, or closes; 1: close; 2: close tab. */
public final class BrowserClickListener implements View.OnClickListener {
    public final WebViewActivity activity;
    public final int which;

    public BrowserClickListener(WebViewActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public void onClick(View view) {
        // Back asks the activity to step back in the page history, or finish when there is no
        // history.
        if (which == 0) {
            activity.goBackOrFinish();
        } else {
            activity.finish();
        }
    }
}
