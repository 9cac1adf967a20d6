/*
 * Decides, link by link, whether a web view loads the link itself. Returning true means the link
 * was handled here and the web view does not load it.
 */
package main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import java.util.Objects;

import com.renmetra.surveys.activities.WebViewActivity;

import browser.BrowserViewInitializer;

import webview.RobustWebView;

/**
 * The web views' listener. 0: the main page's; its own links stay in it, and a link that leaves
 * its site opens in the in-app browser. 1: the in-app browser's; every link loads in place.
 */
public final class HostWebViewListener implements RobustWebView.WebViewListener {
    public final Activity activity;
    public final int which;

    public HostWebViewListener(Activity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Hosts are compared exactly, so a link from a host to its www form counts as leaving and
        // opens in WebViewActivity. Before the page has a URL, String.valueOf yields the text
        // null, which parses to no host; then only a link without a host stays in place.
        if (which == 0 && !Objects.equals(Uri.parse(String.valueOf(view.getUrl())).getHost(), Uri.parse(url).getHost())) {
            activity.startActivity(new Intent(activity, WebViewActivity.class)
                    .putExtra(BrowserViewInitializer.EXTRA_URL, url));
            return true;
        }
        return false;
    }
}
