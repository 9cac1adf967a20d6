/*
 * Forwards a click to SurveysProfileActivity's static showBirthDatePicker, with the activity given
 * at construction; the clicked view is not read.
 */
package sdk.ui.handlers;

import android.view.View;

import com.ixtarel.sdk.SurveysProfileActivity;

/**
 * Opens the birth date picker for the birth date step.
 */
public class AgeButtonClickListener implements View.OnClickListener {
    public final SurveysProfileActivity activity;

    public AgeButtonClickListener(SurveysProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SurveysProfileActivity.showBirthDatePicker(activity);
    }
}
