/*
 * Handles the send button of MissingPointsActivity. It reads and trims the name, e-mail and
 * description, runs every check through showError, then packs the fields and the numbered radio
 * answers into a ClaimForm for SubmitClaimTask. The anonymous ResponseCallback decides what
 * happens next from whether the ClaimResponse is null. Every view it touches is a public field of
 * the activity and must be set up before the first click.
 */
package sdk.ui.handlers;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import com.ixtarel.sdk.MissingPointsActivity;
import com.ixtarel.sdk.entities.ClaimForm;
import com.ixtarel.sdk.entities.ClaimResponse;
import sdk.ui.handlers.callbacks.ResponseCallback;
import sdk.ui.res.Strings;

/**
 * Checks the missing-points form, showing the error of each field that is missing, then sends the
 * claim behind the progress screen. A filed claim closes the form; a failed one keeps it open.
 */
public class SendClickListener implements View.OnClickListener {
    public final MissingPointsActivity activity;

    public SendClickListener(MissingPointsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String name = activity.claimUserName.getText().toString().trim();
        String email = activity.claimUserEmail.getText().toString().trim();
        String description = activity.claimDescription.getText().toString().trim();

        // The non-short-circuit &= keeps each later check running even once valid is false, so
        // every error view is refreshed on the same click; && would leave stale errors on screen.
        boolean valid = showError(activity.claimUserNameError, !TextUtils.isEmpty(name));
        valid &= showError(activity.emailError, util.UiUtils.isValidEmail(email));
        valid &= showError(activity.claimDescriptionError, !TextUtils.isEmpty(description));
        // The answers go with the description, one numbered line a question
        StringBuilder answers = new StringBuilder();
        for (int i = 0; i < activity.questionGroups.length; i++) {
            // getCheckedRadioButtonId returns -1 when nothing in the group is checked, and that
            // case shows the question's error.
            int checked = activity.questionGroups[i].getCheckedRadioButtonId();
            valid &= showError(activity.questionErrors[i], checked != -1);
            if (checked != -1) {
                RadioButton answer = activity.questionGroups[i].findViewById(checked);
                // Numbering is i + 1, so picks in groups 0 and 2 add "\n1. <answer>" and "\n3.
                // <answer>". A skipped group leaves a gap, but it also fails validation, so a
                // claim that is sent always has every number.
                answers.append('\n').append(i + 1).append(". ").append(answer.getText());
            }
        }
        // attachmentData becomes the only element of the attachment array passed to the form.
        valid &= showError(activity.attachmentImageError, activity.attachmentData != null);
        if (!valid) {
            return;
        }

        ClaimForm form = new ClaimForm(name, activity.ixtarelClick.getSub_id(), activity.ixtarelClick.getUuid(), email,
                activity.getString(Strings.claim_subject), description + answers,
                new String[]{activity.attachmentData});
        // Both callback branches hide the progress screen again, so it never stays up after a
        // response.
        activity.progressScreen.setVisibility(View.VISIBLE);
        new SubmitClaimTask(SdkConfig.getInstance(), form, new ResponseCallback<ClaimResponse>() {
            @Override
            public void onResponse(ClaimResponse response) {
                activity.progressScreen.setVisibility(View.GONE);
                // A null response counts as failure: the activity stays open with what was typed.
                // Any non-null response finishes it.
                if (response != null) {
                    Toast.makeText(activity, Strings.claim_sent, Toast.LENGTH_LONG).show();
                    activity.finish();
                } else {
                    Toast.makeText(activity, Strings.claim_send_error, Toast.LENGTH_LONG).show();
                }
            }
        }).execute();
    }

    /** Shows the error view when the field is not right, and tells whether it is. */
    private static boolean showError(View error, boolean right) {
        // INVISIBLE rather than GONE keeps the error's space in the layout, so fields do not shift
        // as errors come and go.
        error.setVisibility(right ? View.INVISIBLE : View.VISIBLE);
        return right;
    }
}
