/*
 * Shows one page in a pooled web view, reading the address from webUrl and a countdown length from
 * delaySeconds, both lazies built by BrowserViewInitializer. A delay other than -1 starts a
 * CloseTimer and shows the timer layout; -1 shows the back button at once. The static instance
 * field points at the live activity from onCreate until onDestroy clears it. goBackOrFinish steps
 * back through page history or ends the activity.
 */
package com.renmetra.surveys.activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import browser.BrowserClickListener;
import browser.BrowserViewInitializer;
import browser.CloseTimer;

import com.renmetra.surveys.BackPressedCallback;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import main.HostWebViewListener;

import util.Utils;

import webview.RobustWebView;
import webview.WebViewPool;

public final class WebViewActivity extends AppCompatActivity {

    /**
     * Cleared in onDestroy only if it still points at this activity, so an older activity's
     * teardown does not wipe a newer one.
     */
    public static WebViewActivity instance;
    /**
     * Each lazy computes its value on first getValue; every read here happens after
     * setContentView.
     */
    public final Lazy container = Utils.lazy(new BrowserViewInitializer(this, 8));
    public final Lazy backButton = Utils.lazy(new BrowserViewInitializer(this, 0));
    public final Lazy titleView = Utils.lazy(new BrowserViewInitializer(this, 2));
    public final Lazy forwardButton = Utils.lazy(new BrowserViewInitializer(this, 3));
    public final Lazy reloadButton = Utils.lazy(new BrowserViewInitializer(this, 1));
    public final Lazy timerLayout = Utils.lazy(new BrowserViewInitializer(this, 5));
    public final Lazy webUrl = Utils.lazy(new BrowserViewInitializer(this, 7));
    public final Lazy delaySeconds = Utils.lazy(new BrowserViewInitializer(this, 4));
    public RobustWebView genericWebView;
    public final Lazy closeButton = Utils.lazy(new BrowserViewInitializer(this, 6));
    /**
     * Holds the started CloseTimer; onDestroy cancels it and resets it to null.
     */
    public CountDownTimer countDownTimer;
    public final HostWebViewListener webViewListener = new HostWebViewListener(this, 1);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.renmetra.surveys.R.layout.activity_web_view);

        instance = this;
        (this.genericWebView = WebViewPool.obtain(this)).setWebViewListener(this.webViewListener);
        LinearLayout.LayoutParams webViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ViewGroup group = (ViewGroup) container.getValue();
        RobustWebView webView = genericWebView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("genericWebView");
            throw null;
        }
        group.addView(webView, webViewLayoutParams);
        // checkNotNullExpressionValue throws if the value is null, so a missing URL fails here and
        // never reaches the toast below.
        String url = (String) webUrl.getValue();
        Intrinsics.checkNotNullExpressionValue(url, "<get-webUrl>(...)");
        boolean isEmpty = url.length() == 0;
        String url2 = (String) webUrl.getValue();
        Intrinsics.checkNotNullExpressionValue(url2, "<get-webUrl>(...)");
        // The | operator does not short-circuit, so both checks always run. An empty URL, or one
        // that is blank, shows a toast and loads nothing.
        if (isEmpty | StringsKt.isBlank(url2)) {
            Utils.toast("No Valid Url!");
        } else {
            WebView view = genericWebView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("genericWebView");
                throw null;
            }
            view.loadUrl((String) webUrl.getValue());
        }
        // -1 means no countdown; otherwise the back button waits for the timer
        int delay = ((Number) delaySeconds.getValue()).intValue();
        // Example: a delay of 5 gives 5 * 1000L = 5000 ms; multiplying by a long keeps large
        // delays from overflowing int. The null check stops a second timer from starting if one
        // already exists.
        if (delay != -1) {
            if (countDownTimer == null) {
                ((FrameLayout) timerLayout.getValue()).setVisibility(View.VISIBLE);
                long ms = ((Number) delaySeconds.getValue()).intValue() * 1000L;
                countDownTimer = new CloseTimer(ms, this).start();
            }
        } else {
            ((TextView) backButton.getValue()).setVisibility(View.VISIBLE);
        }

        ((TextView) backButton.getValue()).setOnClickListener(new BrowserClickListener(this, 0));
        ((TextView) closeButton.getValue()).setOnClickListener(new BrowserClickListener(this, 1));
        // closeTabBtn is found by id rather than through a lazy; the three BrowserClickListener
        // instances differ only by their second argument.
        findViewById(com.renmetra.surveys.R.id.closeTabBtn).setOnClickListener(new BrowserClickListener(this, 2));
        getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(this, 2));
    }

    /**
     * Steps one page back when the web view has history, otherwise closes the activity. Example:
     * on the first page loaded canGoBack is false, so the activity finishes.
     */
    public final void goBackOrFinish() {
        RobustWebView webView = this.genericWebView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("genericWebView");
            throw null;
        }
        if (webView.canGoBack()) {
            RobustWebView webView2 = this.genericWebView;
            if (webView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("genericWebView");
                throw null;
            }
            if (webView2.canGoBack()) {
                webView2.goBack();
            }
        } else {
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        // The timer is cancelled so its ticks or finish do not run against a destroyed activity;
        // then the pool is prepared again.
        super.onDestroy();
        CountDownTimer countDownTimer2 = this.countDownTimer;
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
            this.countDownTimer = null;
        }
        WebViewPool.prepare();
        if (instance == this) {
            instance = null;
        }
    }
}
