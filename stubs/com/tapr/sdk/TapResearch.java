// Stand-in for the TapResearch survey SDK client, which can't be had here: it keeps the app's token
// and user, records the action bar that the app styles, and hands out placements whose survey wall is
// available and records being shown. A test may set surveyWallAvailable to false for placements without one.
package com.tapr.sdk;

import android.app.Application;

public final class TapResearch {
    private static TapResearch instance;

    public String apiToken;
    public String userIdentifier;
    public boolean surveyWallAvailable = true;
    public int actionBarColor;
    public String actionBarText;
    public int actionBarTextColor;

    public static void configure(String apiToken, Application application) {
        // Keeps only the token and ignores the application, which TapResearch uses to start its
        // SDK.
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

    /** Answers at once with a placement; without a configured token its code is -1. */
    public void initPlacement(String placementIdentifier, PlacementListener listener) {
        listener.onPlacementReady(new TRPlacement(apiToken == null ? -1 : 0, surveyWallAvailable));
    }

    public void setActionBarColor(int color) {
        // Only records the colour, while TapResearch applies it to the survey wall's action bar.
        actionBarColor = color;
    }

    public void setActionBarText(String text) {
        actionBarText = text;
    }

    public void setActionBarTextColor(int color) {
        actionBarTextColor = color;
    }
}
