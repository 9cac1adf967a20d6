// Stand-in for Play Core's in-app update factory: every manager reports the same update state.
package com.google.android.play.core.appupdate;

import android.content.Context;

public final class AppUpdateManagerFactory {
    private static AppUpdateManager manager;

    public static synchronized AppUpdateManager create(Context context) {
        if (manager == null) {
            manager = new AppUpdateManager();
        }
        return manager;
    }
}
