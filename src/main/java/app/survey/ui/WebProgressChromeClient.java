/*
 * Mirrors a WebView's load progress in WebViewActivity's progress bar, hiding the bar at 100 and
 * showing it at any other value.
 */
package app.survey.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.torvono.timebuckssurveys.activities.WebViewActivity;

public class WebProgressChromeClient extends WebChromeClient {

    public final WebViewActivity activity;

    public WebProgressChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
        // For example, 40 sets the bar to 40 and shows it, and 100 hides it until a later report
        // is below 100.
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
