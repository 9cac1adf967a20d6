/*
 * Click handler for the welcome screen that passes its activity to
 * SurveysWelcomeActivity.openNextScreen.
 */
package sdk.ui.handlers;

import android.view.View;

import com.ixtarel.sdk.SurveysWelcomeActivity;

public class WelcomeClickListener implements View.OnClickListener {
    public final SurveysWelcomeActivity activity;

    public WelcomeClickListener(SurveysWelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SurveysWelcomeActivity.openNextScreen(activity);
    }
}
