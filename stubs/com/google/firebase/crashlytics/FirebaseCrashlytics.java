// Stand-in for Firebase Crashlytics, which needs Google Play services: it belongs to the default
// FirebaseApp and records the collection flag that the app sets.
package com.google.firebase.crashlytics;

import com.google.firebase.FirebaseApp;

public class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;

    /**
     * Starts false here, though Crashlytics collects by default.
     */
    public boolean collectionEnabled;

    public static synchronized FirebaseCrashlytics getInstance() {
        FirebaseApp.getInstance();
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }
}
