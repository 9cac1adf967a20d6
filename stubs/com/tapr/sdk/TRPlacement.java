// Stand-in for the TapResearch SDK's placement: it records that the survey wall was asked for.
package com.tapr.sdk;

import java.util.HashMap;

public class TRPlacement {
    public final String placementIdentifier;
    public final int placementCode;
    public final boolean surveyWallAvailable;
    public boolean surveyWallShown;

    public TRPlacement(String placementIdentifier, int placementCode, boolean surveyWallAvailable) {
        this.placementIdentifier = placementIdentifier;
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
        surveyWallShown = true;
    }
}
