/*
 * A WebView with JavaScript enabled that hands link handling to others: the WebViewClient set in
 * the constructor asks webViewListener about each URL. hostActivity must be assigned before
 * addHostLifecycleObserver, which casts it to LifecycleOwner and registers a HostLifecycleObserver
 * for this view. WebViewPool.obtain does both, in that order.
 */
package webview;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.LifecycleOwner;

import com.renmetra.surveys.base.HostLifecycleObserver;

/**
 * A pooled web view. Its host activity's resume, pause and destroy reach it through the observer
 * that addHostLifecycleObserver adds; the links that a page opens go to its listener.
 */
public class RobustWebView extends WebView {

    public WebViewListener webViewListener;
    public Activity hostActivity;

    public RobustWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The field is read once into a local, so the null check and the call use the same
                // listener. With no listener, false lets the WebView load the URL itself.
                WebViewListener listener = webViewListener;
                return listener != null && listener.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    public void setWebViewListener(WebViewListener listener) {
        this.webViewListener = listener;
    }

    public void addHostLifecycleObserver() {
        ((LifecycleOwner) hostActivity).getLifecycle().addObserver(new HostLifecycleObserver(this));
    }

    /** Decides where a link goes: true when the listener has taken it, false to load it here. */
    public interface WebViewListener {
        boolean shouldOverrideUrlLoading(WebView view, String url);
    }
}
