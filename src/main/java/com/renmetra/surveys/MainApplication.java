/*
 * Runs once at process start: hands the application object to the static holders used by the web
 * view code, calls WebViewPool.prepare, then initializes Firebase and turns on Crashlytics and
 * Analytics collection.
 */
package com.renmetra.surveys;

import app.ApplicationHolder;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.torvono.timebuckssurveys.helper.RenmeTraSurveysApp;

import webview.WebViewContextHolder;
import webview.WebViewPool;

public final class MainApplication extends RenmeTraSurveysApp {

    @Override
    public final void onCreate() {
        super.onCreate();
        ApplicationHolder.application = this;
        // The pool's application field is assigned before prepare is called on the next line.
        WebViewPool.application = this;
        WebViewPool.prepare();

        WebViewContextHolder.application = this;

        //Firebase Crashlytics
        FirebaseApp.initializeApp(this);
        Boolean enabled = Boolean.TRUE;
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(enabled);

        //Firebase Analytics
        // Analytics collection receives the same TRUE value as Crashlytics.
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(enabled);
    }
}
