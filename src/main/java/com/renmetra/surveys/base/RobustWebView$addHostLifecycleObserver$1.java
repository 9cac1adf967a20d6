package com.renmetra.surveys.base;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import androidx.lifecycle.e_2;
import androidx.lifecycle.s_2;

import util.Utils;

import webview.RobustWebView;

/**
 * Forwards the host's resume, pause and destroy to the web view; the other lifecycle events do
 * nothing.
 */
public final class RobustWebView$addHostLifecycleObserver$1 implements e_2 {

    public final RobustWebView webView;

    public RobustWebView$addHostLifecycleObserver$1(RobustWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void a(s_2 owner) {
        int stable = RobustWebView.stable;
        WebView view = webView;
        view.getClass();
        Utils.log("onHostResume");
        view.onResume();
    }

    @Override
    public final void b(s_2 owner) {
        int stable = RobustWebView.stable;
        RobustWebView view = webView;
        view.getClass();
        Utils.log("onHostDestroy");
        // The listener, host and chrome client are cleared first so no callback reaches the
        // destroyed host.
        view.webViewListener = null;
        view.hostActivity = null;
        view.setWebChromeClient(null);

        ViewParent parent = view.getParent();
        ViewGroup parent2 = null;
        if (parent instanceof ViewGroup) {
            parent2 = (ViewGroup) parent;
        }
        // destroy() is called only after the view has been detached from any parent.
        if (parent2 != null) {
            parent2.removeView(view);
        }
        view.destroy();
    }

    @Override
    public final void c(s_2 owner) {}

    @Override
    public final void e(s_2 owner) {
        int stable = RobustWebView.stable;
        WebView view = webView;
        view.getClass();
        Utils.log("onHostPause");
        view.onPause();
    }

    @Override
    public final void f(s_2 owner) {}

    @Override
    public final void g(s_2 owner) {}
}
