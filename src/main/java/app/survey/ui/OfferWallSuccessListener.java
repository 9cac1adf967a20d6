/*
 * Receives the AdGateMedia offer wall's load success event for a MainActivity. The handler is
 * empty, so a successful load does nothing here.
 */
package app.survey.ui;

import com.adgatemedia.sdk.network.OnOfferWallLoadSuccess;
import com.torvono.timebuckssurveys.activities.MainActivity;

public class OfferWallSuccessListener implements OnOfferWallLoadSuccess {

    public final MainActivity activity;

    public OfferWallSuccessListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOfferWallLoadSuccess() {
    }
}
