/*
 * Validates the answer on the current profile step. If it passes, the form advances to the next
 * step, or on the last step all answers are submitted. The switch picks the check by step ordinal:
 * an e-mail check, a postal code length and pattern check, a minimum age of 18 computed from
 * activity.birthDate, or a required selection in the options adapter. A valid answer is written
 * into activity.answers at the step's ordinal. An invalid one shows a message in inputError and
 * leaves the step unchanged. After MARITAL_STATUS, the eight answers and the API credentials go to
 * PostProfileTask, whose result reaches ProfileSaveResponseListener.
 */
package sdk.ui.handlers;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.ixtarel.sdk.SurveysProfileActivity;
import survey.ui.AnswerItem;
import survey.ui.DemographicQuestion;
import sdk.ui.res.StringArrays;
import sdk.ui.res.Strings;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class ProfileNextClickListener implements View.OnClickListener {
    public final SurveysProfileActivity activity;

    public ProfileNextClickListener(SurveysProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Every error branch breaks with this still false, so the step changes only when a case
        // sets it.
        boolean validAnswer = false;

        // Clears any message from the previous attempt before validating again.
        activity.inputError.setVisibility(View.INVISIBLE);

        // steps by position: 0 e-mail, 2 postal code, 3 birth date, the others are option lists
        switch (activity.currentStep.ordinal()) {
            case 0:
                if (TextUtils.isEmpty(activity.profileInput.getText().toString())) {
                    // The empty-input message comes from a string array indexed by step ordinal.
                    // That array needs an entry at each ordinal that uses it.
                    activity.inputError.setText(
                            activity.getResources().getStringArray(StringArrays.surveys_profile_question_empty_error)[activity.currentStep.ordinal()]);
                    activity.inputError.setVisibility(View.VISIBLE);
                    break;
                }
                // The address must pass the e-mail check before it is stored.
                if (!util.UiUtils.isValidEmail(activity.profileInput.getText().toString())) {
                    activity.inputError.setText(Strings.invalid_email_error);
                    activity.inputError.setVisibility(View.VISIBLE);
                    break;
                }
                // The address is stored exactly as typed, without trimming.
                activity.answers[activity.currentStep.ordinal()] = activity.profileInput.getText().toString();
                validAnswer = true;
                break;
            case 3:
                if (TextUtils.isEmpty(activity.profileInput.getText().toString())) {
                    activity.inputError.setText(
                            activity.getResources().getStringArray(StringArrays.surveys_profile_question_empty_error)[activity.currentStep.ordinal()]);
                    activity.inputError.setVisibility(View.VISIBLE);
                    break;
                }

                boolean oldEnough = false;
                // The age comes from the Date set by the date picker. The text field is only
                // checked for being non-empty. A null date leaves oldEnough false and is reported
                // as under age.
                Date birthDate = activity.birthDate;
                if (birthDate != null) {
                    // age in full years, months and days
                    Calendar birth = Calendar.getInstance();
                    birth.setTimeInMillis(birthDate.getTime());
                    long currentTimeMillis = System.currentTimeMillis();
                    Calendar now = Calendar.getInstance();
                    now.setTimeInMillis(currentTimeMillis);
                    // Counts age in full years, with months and days as the remainder. Example:
                    // born in month 9, now in month 3. months is -6, so years drops by one and
                    // months becomes 12 - 9 + 3 = 6, or 5 if today's day is before the birth day.
                    int years = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
                    int currentMonth = now.get(Calendar.MONTH) + 1;
                    int birthMonth = birth.get(Calendar.MONTH) + 1;
                    int months = currentMonth - birthMonth;
                    if (months < 0) {
                        years--;
                        months = 12 - birthMonth + currentMonth;
                        if (now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
                            months--;
                        }
                    } else if (months == 0 && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
                        years--;
                        months = 11;
                    }
                    int days;
                    if (now.get(Calendar.DAY_OF_MONTH) > birth.get(Calendar.DAY_OF_MONTH)) {
                        days = now.get(Calendar.DAY_OF_MONTH) - birth.get(Calendar.DAY_OF_MONTH);
                    } else if (now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
                        // If today's day is before the birth day, days are counted from the birth
                        // day in the previous month. Today day 5, birth day 20, previous month of
                        // 31 days gives 31 - 20 + 5 = 16. Moving now back a month is harmless
                        // because years and months are already computed.
                        int today = now.get(Calendar.DAY_OF_MONTH);
                        now.add(Calendar.MONTH, -1);
                        days = now.getActualMaximum(Calendar.DAY_OF_MONTH) - birth.get(Calendar.DAY_OF_MONTH) + today;
                    } else {
                        days = 0;
                        if (months == 12) {
                            years++;
                        }
                    }
                    // Only years decides the result. On the 18th birthday itself the days are
                    // equal and years is not reduced, so the answer passes.
                    oldEnough = years >= 18;
                }
                if (!oldEnough) {
                    activity.inputError.setText(Strings.under_age_error);
                    activity.inputError.setVisibility(View.VISIBLE);
                    break;
                }

                // Only the date part of birthDate is kept, formatted with the default time zone.
                // The picker's time of day is dropped in favour of the fixed suffix below.
                final String ISO_8601_DATE_PATTERN = "yyyy-MM-dd";
                final SimpleDateFormat isoDateFormat = new SimpleDateFormat(ISO_8601_DATE_PATTERN);

                // always default to time 23:00
                activity.answers[activity.currentStep.ordinal()] = isoDateFormat.format(activity.birthDate) + "T23:00:00.000Z";
                validAnswer = true;
                break;

            case 1:
            case 4:
            case 5:
            case 6:
            case 7:
                // Option steps need a selection in the options adapter. The stored answer is the
                // selected option's label.
                AnswerItem selectedOption = activity.optionsAdapter.getSelectedAnswer();
                if (selectedOption == null) {
                    activity.inputError.setText(
                            activity.getResources().getStringArray(StringArrays.surveys_profile_question_empty_error)[activity.currentStep.ordinal()]);
                    activity.inputError.setVisibility(View.VISIBLE);
                    break;
                }
                activity.answers[activity.currentStep.ordinal()] = selectedOption.label;
                validAnswer = true;
                break;

            case 2:
                if (TextUtils.isEmpty(activity.profileInput.getText().toString())) {
                    activity.inputError.setText(
                            activity.getResources().getStringArray(StringArrays.surveys_profile_question_empty_error)[activity.currentStep.ordinal()]);
                    activity.inputError.setVisibility(View.VISIBLE);
                    break;
                }
                // The length check runs on the raw text and allows 3 to 12 characters inclusive.
                // "AB" fails and "12345" passes.
                if (activity.profileInput.getText().toString().length() < 3 || activity.profileInput.getText().toString().length() > 12) {
                    activity.inputError.setText(Strings.postal_code_length_error);
                    activity.inputError.setVisibility(View.VISIBLE);
                    break;
                }
                // The pattern comes from POSTA_CODE_REGEX_PREF_KEY in the SdkConfig preferences.
                // The default pattern applies only when preferences is null. When preferences
                // exist but hold no pattern, the empty string skips the pattern check.
                SharedPreferences prefs = SdkConfig.getInstance().preferences;
                String defaultRegex = "^[a-zA-Z0-9_.-]*$";
                if (!TextUtils.isEmpty(prefs != null
                        ? prefs.getString("POSTA_CODE_REGEX_PREF_KEY", "") : defaultRegex)) {
                    String postalCode = activity.profileInput.getText().toString();
                    SharedPreferences currentPrefs = SdkConfig.getInstance().preferences;
                    // String.matches needs the whole input to match the pattern. The default
                    // pattern allows only letters, digits, underscore, dot and hyphen.
                    if (!postalCode
                            .matches(
                                    currentPrefs != null
                                            ? currentPrefs.getString("POSTA_CODE_REGEX_PREF_KEY", "") : defaultRegex)) {
                        activity.inputError.setText(Strings.postal_code_unknown_error);
                        activity.inputError.setVisibility(View.VISIBLE);
                        break;
                    }
                }
                activity.answers[activity.currentStep.ordinal()] = activity.profileInput.getText().toString();
                validAnswer = true;
                break;

            // Any other ordinal is accepted without storing an answer.
            default:
                validAnswer = true;
                break;
        }

        if (validAnswer) {
            // MARITAL_STATUS is treated as the final step. Every other step advances to the
            // constant at the next ordinal.
            if(activity.currentStep != DemographicQuestion.MARITAL_STATUS) {
                activity.showStep(DemographicQuestion.values()[activity.currentStep.ordinal() + 1]);
            } else {
                // The progress screen stays visible until ProfileSaveResponseListener hides it.
                activity.progressScreen.setVisibility(View.VISIBLE);
                SdkConfig config = SdkConfig.getInstance();
                String[] answers = activity.answers;
                ProfileSaveResponseListener callback = new ProfileSaveResponseListener(activity);
                // Answers are sent under the keys answers[0] to answers[7], so the answers array
                // must have at least eight entries.
                HashMap params = new HashMap<>();
                params.put("api_key", config.apiKey);
                params.put("api_secret", config.apiSecret);
                params.put("user_id", config.userId);
                params.put("answers[0]", answers[0]);
                params.put("answers[1]", answers[1]);
                params.put("answers[2]", answers[2]);
                params.put("answers[3]", answers[3]);
                params.put("answers[4]", answers[4]);
                params.put("answers[5]", answers[5]);
                params.put("answers[6]", answers[6]);
                params.put("answers[7]", answers[7]);
                // Each submission creates a new task, since an AsyncTask instance can run only
                // once.
                new PostProfileTask(config, params, callback).execute();
            }
        }
    }
}
