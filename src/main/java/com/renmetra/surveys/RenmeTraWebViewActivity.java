package com.renmetra.surveys;

import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.activity.i0_2;
import androidx.fragment.app.g0_2;

import c.f_2;

import c3.j_2;

import c4.e_2;
import c4.k_2;

import common.ResultCallbacks;

import d.b_2;

import d4.q_2;

import d6.g_2;

import f.m_2;

import main.HostWebViewListener;
import main.MainInstallStateListener;
import main.MainResultCallback;
import main.MainViewInitializer;

import update.UpdateInfoCallback;

import util.Utils;

import webview.RobustWebView;
import webview.WebViewPool;

import z.d0_2;

public final class RenmeTraWebViewActivity extends m_2 {

    public static final int stable;
    public final g_2 webViewContainer = new g_2(new MainViewInitializer(this, 1));
    public final g_2 toolbarContainer = new g_2(new MainViewInitializer(this, 0));
    public RobustWebView webView;
    public final f_2 notificationPermissionLauncher;
    public final HostWebViewListener webViewListener;
    public final f_2 settingsLauncher;

    public e_2 appUpdateManager;
    public final MainInstallStateListener appUpdateListener = new MainInstallStateListener(this);
    public final f_2 activityResultLauncher;

    static {
        stable = 0;
    }

    public RenmeTraWebViewActivity() {
        b_2 permissionContract = new b_2(0);
        // The launchers are created in the constructor so they exist before onCreate runs.
        notificationPermissionLauncher = k(new MainResultCallback(this, 0), permissionContract);
        webViewListener = new HostWebViewListener(this, 0);
        settingsLauncher = k(new MainResultCallback(this, 1), new d.c_2());
        activityResultLauncher = k(new ResultCallbacks(8), new d.d_2());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_bucks_web_view);
        (this.webView = WebViewPool.obtain(this)).setWebViewListener(this.webViewListener);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
        ViewGroup container = (ViewGroup) webViewContainer.a();
        RobustWebView robustWebView = webView;
        // The field was assigned just above, so this throws only if the pool returned null.
        if (robustWebView == null) {
            d6.f_2.n0("webView");
            throw null;
        }
        container.addView(robustWebView, layoutParams);
        WebView view = webView;
        if (view == null) {
            d6.f_2.n0("webView");
            throw null;
        }
        view.loadUrl("https://surveys.example/");
        ((i0_2) L.a()).a(this, new g0_2(this, 1));
        // A runtime notification permission exists only from API 33. Below that the user is only
        // asked by toast, when the check fails.
        if (Build.VERSION.SDK_INT >= 33) {
            this.notificationPermissionLauncher.T("android.permission.POST_NOTIFICATIONS");
        } else if (!new d0_2(this).a()) {
            Utils.toast("Please Enable Notification Permission to get notification");
        }
        e_2 manager = c4.b_2.b(this);
        d6.f_2.t(manager, "create(...)");
        this.appUpdateManager = manager;
        MainInstallStateListener listener = this.appUpdateListener;
        // The listener is added under the manager's lock and removed the same way in onDestroy,
        // one addition per removal.
        synchronized (manager) {
            manager.b.a(listener);
        }
        e_2 appManager = this.appUpdateManager;
        if (appManager == null) {
            d6.f_2.n0("appUpdateManager");
            throw null;
        }
        // Request the current update info from the update service
        String packageName = appManager.c.getPackageName();
        k_2 updateService = appManager.a;
        q_2 manager2 = updateService.a;
        c3.q_2 updateInfoTask;
        // With no update service connection, the fallback task from k_2.c() is used and nothing is
        // posted.
        if (manager2 == null) {
            updateInfoTask = k_2.c();
        } else {
            Object[] objArr = {packageName};
            k_2.e.e("requestUpdateInfo(%s)", objArr);
            j_2 task2 = new j_2();
            c4.g_2 request = new c4.g_2(updateService, task2, packageName, task2);
            c4.g_2 task3 = new c4.g_2(manager2, task2, task2, request, 2);
            // The request runs on the handler from manager2.a(); task2.a completes with its
            // result.
            manager2.a().post(task3);
            updateInfoTask = task2.a;
        }
        d6.f_2.t(updateInfoTask, "getAppUpdateInfo(...)");
        UpdateInfoCallback updateInfoCallback = new UpdateInfoCallback(1, this);
        o0.c_2 successListener = new o0.c_2(16, updateInfoCallback);
        // The success callback runs on the executor c3.k_2.a.
        updateInfoTask.a(c3.k_2.a, successListener);
    }

    @Override
    public final void onDestroy() {
        e_2 appManager = this.appUpdateManager;
        // If onCreate stopped before the manager was assigned, this throws before
        // super.onDestroy() runs.
        if (appManager == null) {
            d6.f_2.n0("appUpdateManager");
            throw null;
        }
        MainInstallStateListener listener2 = this.appUpdateListener;
        synchronized (appManager) {
            appManager.b.c(listener2);
        }
        super.onDestroy();
        // The pool is prepared again only after this activity's destruction has finished.
        WebViewPool.prepare();
    }
}
