/*
 * Moves the profile form one step back, or closes the activity when the current step is MAIL.
 */
package sdk.ui.handlers;

import android.view.View;

import com.ixtarel.sdk.SurveysProfileActivity;
import survey.ui.DemographicQuestion;

public class ProfileBackClickListener implements View.OnClickListener {
    public final SurveysProfileActivity activity;

    public ProfileBackClickListener(SurveysProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(activity.currentStep != DemographicQuestion.MAIL) {
            // Steps follow DemographicQuestion declaration order, so the previous step is the
            // constant at the current ordinal minus one.
            activity.showStep(DemographicQuestion.values()[activity.currentStep.ordinal() - 1]);
        } else {
            activity.finish();
        }
    }
}
