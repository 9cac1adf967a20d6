package com.renmetra.surveys.activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.i0_2;
import androidx.fragment.app.g0_2;

import browser.BrowserClickListener;
import browser.BrowserViewInitializer;
import browser.CloseTimer;

import d6.f_2;
import d6.g_2;

import f.m_2;

import main.HostWebViewListener;

import util.Utils;

import webview.RobustWebView;
import webview.WebViewPool;

import x6.h_2;

public final class WebViewActivity extends m_2 {

    public static WebViewActivity instance;
    public final g_2 container = Utils.lazy(new BrowserViewInitializer(this, 8));
    public final g_2 backButton = Utils.lazy(new BrowserViewInitializer(this, 0));
    public final g_2 titleView = Utils.lazy(new BrowserViewInitializer(this, 2));
    public final g_2 forwardButton = Utils.lazy(new BrowserViewInitializer(this, 3));
    public final g_2 reloadButton = Utils.lazy(new BrowserViewInitializer(this, 1));
    public final g_2 timerLayout = Utils.lazy(new BrowserViewInitializer(this, 5));
    public final g_2 webUrl = Utils.lazy(new BrowserViewInitializer(this, 7));
    public final g_2 delaySeconds = Utils.lazy(new BrowserViewInitializer(this, 4));
    public RobustWebView genericWebView;
    public final g_2 closeButton = Utils.lazy(new BrowserViewInitializer(this, 6));
    public CountDownTimer countDownTimer;
    public final HostWebViewListener webViewListener = new HostWebViewListener(this, 1);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.renmetra.surveys.R.layout.activity_web_view);

        // The static instance is cleared in onDestroy only while it still points here, so
        // destroying an older activity leaves a newer one's reference set.
        instance = this;
        (this.genericWebView = WebViewPool.obtain(this)).setWebViewListener(this.webViewListener);
        LinearLayout.LayoutParams webViewLayoutParams = new LinearLayout.LayoutParams(-1, -1);
        ViewGroup group = (ViewGroup) container.a();
        RobustWebView webView = genericWebView;
        if (webView == null) {
            f_2.n0("genericWebView");
            throw null;
        }
        group.addView(webView, webViewLayoutParams);
        String url = (String) webUrl.a();
        f_2.t(url, "<get-webUrl>(...)");
        boolean isEmpty = url.length() == 0;
        String url2 = (String) webUrl.a();
        f_2.t(url2, "<get-webUrl>(...)");
        // The | operator does not short-circuit, so both checks always run. An empty URL, or one
        // h_2.R accepts, shows a toast and loads nothing.
        if (isEmpty | h_2.R(url2)) {
            Utils.toast("No Valid Url!");
        } else {
            WebView view = genericWebView;
            if (view == null) {
                f_2.n0("genericWebView");
                throw null;
            }
            view.loadUrl((String) webUrl.a());
        }
        // -1 means no countdown; otherwise the back button waits for the timer
        int delay = ((Number) delaySeconds.a()).intValue();
        // A delay of -1 skips the countdown and shows the back button at once. Otherwise the timer
        // layout is shown instead.
        if (delay != -1) {
            // The guard stops a second timer from starting while one exists. The field is reset
            // only in onDestroy.
            if (countDownTimer == null) {
                ((FrameLayout) timerLayout.a()).setVisibility(0);
                // The multiply by 1000L is done in long arithmetic, so a large second count cannot
                // overflow int; 15 seconds gives 15000 ms.
                long ms = ((Number) delaySeconds.a()).intValue() * 1000L;
                countDownTimer = new CloseTimer(ms, this).start();
            }
        } else {
            ((TextView) backButton.a()).setVisibility(0);
        }

        ((TextView) backButton.a()).setOnClickListener(new BrowserClickListener(this, 0));
        ((TextView) closeButton.a()).setOnClickListener(new BrowserClickListener(this, 1));
        ((TextView) findViewById(com.renmetra.surveys.R.id.closeTabBtn)).setOnClickListener(new BrowserClickListener(this, 2));
        ((i0_2) L.a()).a(this, new g0_2(this, 2));
    }

    /**
     * Steps back in history while there is history, and closes the activity when there is none.
     */
    public final void goBackOrFinish() {
        RobustWebView webView = this.genericWebView;
        if (webView == null) {
            f_2.n0("genericWebView");
            throw null;
        }
        if (webView.canGoBack()) {
            RobustWebView webView2 = this.genericWebView;
            if (webView2 == null) {
                f_2.n0("genericWebView");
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
        super.onDestroy();
        // The timer is cancelled here so it cannot fire against a destroyed activity.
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
