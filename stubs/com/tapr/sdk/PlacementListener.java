// Stand-in for the TapResearch SDK's placement callback.
package com.tapr.sdk;

public interface PlacementListener {
    void onPlacementReady(TRPlacement placement);
}
