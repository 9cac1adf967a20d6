// Stand-in for the TapResearch SDK's placement: its code, whether it has a survey wall, and whether
// its survey wall was shown.
package com.tapr.sdk;

import java.util.HashMap;

public class TRPlacement {
    public final int placementCode;
    public final boolean surveyWallAvailable;
    public boolean surveyWallShown;

    public TRPlacement(int placementCode, boolean surveyWallAvailable) {
        this.placementCode = placementCode;
        this.surveyWallAvailable = surveyWallAvailable;
    }

    public int getPlacementCode() {
        return placementCode;
    }

    public boolean isSurveyWallAvailable() {
        return surveyWallAvailable;
    }

    public void showSurveyWall(HashMap<String, String> customParameters) {
        // Only records the call and ignores the parameters, while TapResearch opens the survey
        // wall.
        surveyWallShown = true;
    }
}
