/*
 * Hosts the main web screen. onCreate takes a web view from WebViewPool, attaches
 * HostWebViewListener, places it in the container and loads the start page. It then asks for
 * notification permission, sets a back-press handler, and registers an update listener before
 * requesting update info from the Play update service. The three result launchers are registered
 * in the constructor. onDestroy removes the update listener and calls WebViewPool.prepare again.
 */
package com.renmetra.surveys;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.tasks.Task;

import common.ResultCallbacks;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import main.HostWebViewListener;
import main.MainInstallStateListener;
import main.MainResultCallback;
import main.MainViewInitializer;

import update.UpdateInfoCallback;

import util.Utils;

import webview.RobustWebView;
import webview.WebViewPool;

public final class RenmeTraWebViewActivity extends AppCompatActivity {

    /**
     * Each lazy is built by MainViewInitializer, chosen by the second argument; webViewContainer
     * is first read in onCreate after setContentView.
     */
    public final Lazy webViewContainer = Utils.lazy(new MainViewInitializer(this, 1));
    public final Lazy toolbarContainer = Utils.lazy(new MainViewInitializer(this, 0));
    /**
     * Stays null until onCreate assigns it from the pool.
     */
    public RobustWebView webView;
    public final ActivityResultLauncher<String> notificationPermissionLauncher;
    public final HostWebViewListener webViewListener;
    public final ActivityResultLauncher<Intent> settingsLauncher;

    public AppUpdateManager appUpdateManager;
    public final MainInstallStateListener appUpdateListener = new MainInstallStateListener(this);
    public final ActivityResultLauncher<IntentSenderRequest> activityResultLauncher;

    public RenmeTraWebViewActivity() {
        // Launchers are registered during construction because AndroidX throws
        // IllegalStateException when registration happens once the activity has reached the
        // STARTED state.
        notificationPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new MainResultCallback(this, 0));
        webViewListener = new HostWebViewListener(this, 0);
        settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainResultCallback(this, 1));
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new ResultCallbacks(8));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_bucks_web_view);
        (this.webView = WebViewPool.obtain(this)).setWebViewListener(this.webViewListener);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ViewGroup container = (ViewGroup) webViewContainer.getValue();
        RobustWebView robustWebView = webView;
        // The Intrinsics call throws UninitializedPropertyAccessException, so the throw null after
        // it is never reached; webView was just assigned and used, so this branch does not run
        // here.
        if (robustWebView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        container.addView(robustWebView, layoutParams);
        WebView view = webView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        view.loadUrl("https://surveys.example/");
        // Passing the activity as owner makes the dispatcher drop this callback when the activity
        // is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(this, 1));
        // From Android 13 the POST_NOTIFICATIONS runtime permission is requested and the answer
        // goes to MainResultCallback(this, 0); older versions have no such permission, so only a
        // toast appears when notifications are turned off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        } else if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            Utils.toast("Please Enable Notification Permission to get notification");
        }
        // The manager is kept in a field so onDestroy can unregister the same listener on the same
        // manager.
        AppUpdateManager manager = AppUpdateManagerFactory.create(this);
        Intrinsics.checkNotNullExpressionValue(manager, "create(...)");
        this.appUpdateManager = manager;
        // The listener is added here and removed in onDestroy, one addition per removal.
        manager.registerListener(this.appUpdateListener);
        AppUpdateManager appManager = this.appUpdateManager;
        if (appManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
            throw null;
        }
        // Request the current update info from the update service
        Task<AppUpdateInfo> updateInfoTask = appManager.getAppUpdateInfo();
        Intrinsics.checkNotNullExpressionValue(updateInfoTask, "getAppUpdateInfo(...)");
        // Only a successful result is handled, by UpdateInfoCallback(1, this); no failure listener
        // is attached.
        updateInfoTask.addOnSuccessListener(new UpdateInfoCallback(1, this));
    }

    @Override
    public final void onDestroy() {
        // If onCreate never reached the manager assignment, this throws
        // UninitializedPropertyAccessException instead of unregistering.
        AppUpdateManager appManager = this.appUpdateManager;
        if (appManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
            throw null;
        }
        appManager.unregisterListener(this.appUpdateListener);
        super.onDestroy();
        // The pool is prepared again after teardown, as MainApplication does at startup.
        WebViewPool.prepare();
    }
}
