/*
 * Handles a Tap Research placement becoming ready for MainActivity. It stores the placement on the
 * activity, then either styles and shows the survey wall or explains in a toast why it cannot. For
 * any code other than -1, both outcomes mark Tap Research as initialized and close the activity's
 * progress dialog.
 */
package app.survey.ui;

import android.annotation.SuppressLint;
import android.util.Log;
import android.widget.Toast;

import com.torvono.timebuckssurveys.activities.MainActivity;
import com.tapr.sdk.PlacementListener;
import com.tapr.sdk.TRPlacement;
import com.tapr.sdk.TapResearch;
import com.renmetra.surveys.R;

public class TapResearchPlacementListener implements PlacementListener {

    public final MainActivity activity;

    public TapResearchPlacementListener(MainActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onPlacementReady(TRPlacement placement) {
        // Stored before the checks, so the activity keeps the latest placement even when no wall
        // is shown.
        activity.tapResearchPlacement = placement;
        // A code of -1 goes to the last branch, which acts only while the progress dialog is
        // showing. If no dialog is up, -1 changes nothing beyond the stored placement.
        if (activity.tapResearchPlacement.getPlacementCode() != -1) {
            if (activity.tapResearchPlacement.isSurveyWallAvailable()) {
                // Set in both branches, so the activity treats the SDK as ready even when no wall
                // is available.
                activity.isTapResearchInitialized = true;
                activity.dismissProgress();
                // Style the survey wall's action bar before showing it
                TapResearch.getInstance().setActionBarColor(activity.getResources().getColor(R.color.main));
                TapResearch.getInstance().setActionBarText("Survey");
                TapResearch.getInstance().setActionBarTextColor(activity.getResources().getColor(R.color.white));
                activity.tapResearchPlacement.showSurveyWall(null);
                Log.d("loader","tap1 gone");
            } else {
                activity.isTapResearchInitialized = true;
                activity.dismissProgress();
                Log.d("loader","tap2 gone");
                activity.runOnUiThread(() -> Toast.makeText(activity, "Please wait, Tap Research survey is not available at the moment.", Toast.LENGTH_SHORT).show());
            }
        } else if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            // With code -1, the showing dialog is closed and the user told, whether or not
            // initialization was flagged before.
            activity.dismissProgress();
            activity.runOnUiThread(() -> Toast.makeText(activity, "Please wait, SDK is not initialized.", Toast.LENGTH_SHORT).show());
            Log.d("loader","tap3 gone");
        }


    }

}
