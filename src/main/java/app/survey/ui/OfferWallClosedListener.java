/*
 * Receives the AdGateMedia offer wall's closed event for a MainActivity. The handler is empty, so
 * closing the wall does nothing here.
 */
package app.survey.ui;

import com.adgatemedia.sdk.classes.AdGateMedia;
import com.torvono.timebuckssurveys.activities.MainActivity;

public class OfferWallClosedListener implements AdGateMedia.OnOfferWallClosed {

    public final MainActivity activity;

    public OfferWallClosedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOfferWallClosed() {
    }
}
