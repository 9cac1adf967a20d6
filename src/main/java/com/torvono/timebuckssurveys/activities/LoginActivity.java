/*
 * Lets a user enter a code, checks it with the server and opens MainActivity once a saved code is
 * confirmed. Submitting sends the trimmed code with the stored device token. A success under any
 * handler key other than VERIFY_ID_CODE_KEY saves the code, passes it to TapResearch as the user
 * identifier and then validates it through verifySavedId. A success under VERIFY_ID_CODE_KEY
 * forwards its message to MainActivity and closes this screen.
 */
package com.torvono.timebuckssurveys.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.torvono.timebuckssurveys.helper.RenmeTraSurveysApp;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.tapr.sdk.TapResearch;
import com.renmetra.surveys.R;

import app.survey.core.data.AppPreferences;
import app.survey.network.ApiClient;
import app.survey.network.ResultCallback;
import app.survey.network.VerifyCallback;
import app.survey.ui.BaseProgressActivity;

public class LoginActivity extends BaseProgressActivity implements ApiClient.ResponseListener, View.OnClickListener {
    public EditText codeEditText;
    public Button submitButton;
    public TextView descriptionTextView;
    public ApiClient apiClient;

    @Override
    public void onFailure(String message) {
        // Both failure paths only close the progress dialog and show the text, so the entered code
        // stays in the field for another try.
        dismissProgress();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(String error, long errorCode, String handlerKey) {
        dismissProgress();
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String message, long code, String handlerKey) {
        if (handlerKey.equalsIgnoreCase("VERIFY_ID_CODE_KEY"))
        {
            dismissProgress();
            Intent intent = new Intent(this, MainActivity.class);
            // The server's message reaches MainActivity as USER_VERIFIED_CODE_KEY, and finish()
            // removes the login screen from the back stack, so Back doesn't return here.
            intent.putExtra("USER_VERIFIED_CODE_KEY", message);
            startActivity(intent);
            finish();
        }
        else
        {
            dismissProgress();

            // The code is read again from the field and trimmed, then stored under the same key
            // that verifySavedId reads on the next line.
            AppPreferences.sharedPreferences.edit().putString("PLACEMENT_IDENTIFIER_CODE_KEY",
                    codeEditText.getText().toString().trim()).apply();
            TapResearch.getInstance().setUniqueUserIdentifier(
                    RenmeTraSurveysApp.preferences.getString("PLACEMENT_IDENTIFIER_CODE_KEY"));

            verifySavedId();
        }
    }

    public final void verifySavedId()
    {
        // The progress shown here is dismissed by whichever listener method above receives the
        // response.
        showProgress("Loading ...");
        apiClient.service.verifyValidId(RenmeTraSurveysApp.preferences.getString("PLACEMENT_IDENTIFIER_CODE_KEY"))
                .enqueue(new VerifyCallback(apiClient));
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.description_tv:
            {
                Intent intent = new Intent(this, WebViewActivity.class);
                // No IS_NEEDED_TO_RELOAD_API extra is added, so WebViewActivity keeps that flag
                // false.
                intent.putExtra("ADS_WV_CODE_KEY", "https://rewards-portal.example/?source=ada");
                startActivity(intent);
                break;
            }
            case R.id.submit_btn:
            {
                if (codeEditText.getText().toString().isEmpty())
                {
                    Toast.makeText(this, "Please enter the code.", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // Hides the keyboard before the request; when nothing has focus, a throwaway
                    // View supplies the getWindowToken call.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(((this.getCurrentFocus() == null) ? new View(this) : this.getCurrentFocus()).getWindowToken(), 0);

                    showProgress("Loading ...");
                    // The device token is read under the same DEVICE_TOKEN key that the messaging
                    // service's onNewToken writes.
                    apiClient.service.verifyCode(codeEditText.getText().toString().trim(), RenmeTraSurveysApp.preferences.getString("DEVICE_TOKEN"))
                            .enqueue(new ResultCallback(apiClient));
                }
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        codeEditText = findViewById(R.id.code_et);
        submitButton = findViewById(R.id.submit_btn);
        descriptionTextView = findViewById(R.id.description_tv);
        descriptionTextView.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        apiClient = new ApiClient(this);

        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(LoginActivity.this);
        // Only a success listener is attached, so if the update query fails, neither the update
        // nor the saved-code check runs.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {

                    // Request code 1001 tags the result of the update flow, and once an immediate
                    // update starts, the saved-code check in the else branch is skipped.
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, LoginActivity.this, 1001);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            } else {
                // A non-empty code saved in an earlier session is synced to TapResearch and
                // verified at once, so the user doesn't have to type it again.
                if (!RenmeTraSurveysApp.preferences.getString("PLACEMENT_IDENTIFIER_CODE_KEY")
                        .equalsIgnoreCase(""))
                {
                    RenmeTraSurveysApp.syncTapResearchUser();
                    verifySavedId();
                }
            }
        });
    }
}
