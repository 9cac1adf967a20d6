package com.renmetra.surveys;

import android.app.Application;
import android.content.SharedPreferences;

import app.ApplicationHolder;

import c3.j_2;

import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.internal.measurement.g1_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import q4.c_2;

import u4.s_2;
import u4.v_2;

import webview.WebViewContextHolder;
import webview.WebViewPool;

public final class MainApplication extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();
        // The application references are assigned before the pool and Firebase setup, so code
        // reached from those calls already sees them set.
        ApplicationHolder.application = this;
        WebViewPool.application = this;
        WebViewPool.prepare();

        WebViewContextHolder.application = this;

        //Firebase Crashlytics
        j4.g_2.e(this);
        j4.g_2 firebaseApp = j4.g_2.b();
        firebaseApp.a();
        c_2 crashlytics = (c_2) firebaseApp.d.b(c_2.class);
        // Crashlytics setup cannot go on without the component, so startup fails here instead of
        // continuing half set up.
        if (crashlytics == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        s_2 crashlyticsCore = crashlytics.a;
        Boolean enabled = Boolean.TRUE;
        v_2 arbiter = crashlyticsCore.b;
        // enabled is always TRUE, so the null branches never run: f is cleared, g becomes true and
        // the flag is stored in preferences.
        synchronized (arbiter) {
            if (enabled != null) {
                arbiter.f = false;
            }
            Boolean collectionEnabled;
            if (enabled != null) {
                collectionEnabled = enabled;
            } else {
                j4.g_2 app = arbiter.b;
                app.a();
                collectionEnabled = arbiter.a(app.a);
            }
            arbiter.g = collectionEnabled;
            SharedPreferences.Editor editor = arbiter.a.edit();
            if (enabled != null) {
                editor.putBoolean("firebase_crashlytics_collection_enabled", true);
            } else {
                editor.remove("firebase_crashlytics_collection_enabled");
            }
            editor.apply();
            // The second lock on arbiter.c is always taken inside the arbiter lock, never the
            // other way round.
            synchronized (arbiter.c) {
                if (arbiter.b()) {
                    if (!arbiter.e) {
                        arbiter.d.c(null);
                        arbiter.e = true;
                    }
                } else if (arbiter.e) {
                    arbiter.d = new j_2();
                    arbiter.e = false;
                }
            }
        }

        //Firebase Analytics
        e1_2 analyticsApi = FirebaseAnalytics.getInstance(this).a;
        analyticsApi.getClass();
        // Analytics collection receives the same TRUE value as Crashlytics.
        analyticsApi.b(new g1_2(analyticsApi, enabled, 1));
    }
}
