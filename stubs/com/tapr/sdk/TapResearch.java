// Stand-in for the TapResearch survey SDK client, which can't be had here: it keeps the app's token
// and user, and hands out placements whose survey wall is not available.
package com.tapr.sdk;

import android.app.Application;

public final class TapResearch {
    private static TapResearch instance;

    public String apiToken;
    public String userIdentifier;

    public static void configure(String apiToken, Application application) {
        getInstance().apiToken = apiToken;
    }

    public static synchronized TapResearch getInstance() {
        if (instance == null) {
            instance = new TapResearch();
        }
        return instance;
    }

    public void setUniqueUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    /** Answers at once with a placement that has no survey wall. */
    public void initPlacement(String placementIdentifier, PlacementListener listener) {
        listener.onPlacementReady(new TRPlacement(apiToken == null ? -1 : 0, false));
    }

    public void setActionBarColor(int color) {
    }

    public void setActionBarText(String text) {
    }

    public void setActionBarTextColor(int color) {
    }
}
