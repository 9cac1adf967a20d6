/*
 * Keeps the welcome activity and hands it to the static SurveysWelcomeActivity.openPrivacyPolicy
 * on every click, ignoring which view was clicked.
 */
package sdk.ui.handlers;

import android.view.View;

import com.ixtarel.sdk.SurveysWelcomeActivity;

/**
 * Opens the privacy policy from the welcome screen.
 */
public class TermsClickListener implements View.OnClickListener {
    public final SurveysWelcomeActivity activity;

    public TermsClickListener(SurveysWelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SurveysWelcomeActivity.openPrivacyPolicy(activity);
    }
}
