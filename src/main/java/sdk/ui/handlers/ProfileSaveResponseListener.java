/*
 * Handles the reply to the profile post and first hides the progress screen. On "OK" it returns
 * RESULT_OK, marks the user as registered in preferences and closes the activity. Any other reply,
 * including null or the empty string from a failed request, shows an error dialog and keeps the
 * form open so the user can retry.
 */
package sdk.ui.handlers;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ixtarel.sdk.SurveysProfileActivity;
import sdk.ui.handlers.callbacks.ResponseCallback;
import sdk.ui.res.Strings;

public class ProfileSaveResponseListener implements ResponseCallback<String> {
    public final SurveysProfileActivity activity;

    public ProfileSaveResponseListener(SurveysProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String result) {
        activity.progressScreen.setVisibility(View.GONE);
        if (TextUtils.equals("OK", result)) {
            /** close activity */
            activity.setResult(Activity.RESULT_OK, new Intent());
            // RegisterUserTask sets the same preference flag, so either path marks the user as
            // registered.
            SdkConfig.getInstance().preferences.edit().putBoolean("IXTAREL_USER_REGISTERED_PREF", true).apply();
            activity.finish();
        } else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            alertDialogBuilder.setMessage(Strings.survey_profile_save_error);
            alertDialogBuilder.create().show();
        }
    }
}
