// Stand-in for the TapResearch survey SDK client, which can't be had here: it keeps the settings
// that the app gives it and hands out placements whose survey wall is not available.
package com.tapr.sdk;

import android.app.Application;

public final class TapResearch {
    private static TapResearch instance;

    public String apiToken;
    public String userIdentifier;
    public int actionBarColor;
    public String actionBarText;
    public int actionBarTextColor;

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

    /** Answers at once with a placement of the given identifier; no survey wall is available. */
    public void initPlacement(String placementIdentifier, PlacementListener listener) {
        listener.onPlacementReady(new TRPlacement(placementIdentifier, apiToken == null ? -1 : 0, false));
    }

    public void setActionBarColor(int color) {
        actionBarColor = color;
    }

    public void setActionBarText(String text) {
        actionBarText = text;
    }

    public void setActionBarTextColor(int color) {
        actionBarTextColor = color;
    }
}
