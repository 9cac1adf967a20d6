/*
 * Shows an AdGateMedia offer wall load failure for a MainActivity as a short toast, "Error: "
 * followed by the SDK's message. The toast is posted through runOnUiThread, so it shows even if
 * the callback arrives off the main thread.
 */
package app.survey.ui;

import android.widget.Toast;

import com.adgatemedia.sdk.network.OnOfferWallLoadFailed;
import com.torvono.timebuckssurveys.activities.MainActivity;

public class OfferWallFailureListener implements OnOfferWallLoadFailed {

    public final MainActivity activity;

    public OfferWallFailureListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOfferWallLoadFailed(String s) {
        activity.runOnUiThread(() -> Toast.makeText(activity, "Error: " + s, Toast.LENGTH_SHORT).show());
    }
}
