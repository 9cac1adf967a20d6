/*
 * Holds the surveys offer-wall activity and passes it to SupportActivity.start on any click; the
 * clicked view itself is never used.
 */
package sdk.ui.handlers;

import android.view.View;

import com.ixtarel.sdk.SupportActivity;
import com.ixtarel.sdk.SurveysOfferWallActivity;

/**
 * Opens the support screen from the surveys offer wall.
 */
public class SurveysSupportClickListener implements View.OnClickListener {
    public final SurveysOfferWallActivity activity;

    public SurveysSupportClickListener(SurveysOfferWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SupportActivity.start(activity);
    }
}
