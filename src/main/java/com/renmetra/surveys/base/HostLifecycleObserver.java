/*
 * Tied to a host's lifecycle, it passes resume and pause to the RobustWebView. On destroy it cuts
 * the view's links to the host before detaching and destroying it.
 */
package com.renmetra.surveys.base;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import util.Utils;

import webview.RobustWebView;

/**
 * Forwards the host's resume, pause and destroy to the web view; the other lifecycle events do
 * nothing.
 */
public final class HostLifecycleObserver implements DefaultLifecycleObserver {

    public final RobustWebView webView;

    public HostLifecycleObserver(RobustWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        WebView view = webView;
        // getClass() throws NullPointerException at once when no web view was given, before
        // anything is logged.
        view.getClass();
        Utils.log("onHostResume");
        view.onResume();
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        RobustWebView view = webView;
        view.getClass();
        Utils.log("onHostDestroy");
        // The listener, host and chrome client are cleared first so no callback reaches the
        // destroyed host.
        view.webViewListener = null;
        view.hostActivity = null;
        view.setWebChromeClient(null);

        // Only a ViewGroup parent can remove the view; any other parent type, or none, skips
        // removal.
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

    /**
     * Start, stop and create need no action from the web view.
     */
    @Override
    public final void onCreate(LifecycleOwner owner) {}

    @Override
    public final void onPause(LifecycleOwner owner) {
        WebView view = webView;
        view.getClass();
        Utils.log("onHostPause");
        view.onPause();
    }

    @Override
    public final void onStart(LifecycleOwner owner) {}

    @Override
    public final void onStop(LifecycleOwner owner) {}
}
