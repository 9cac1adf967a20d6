/*
 * Collects a user's demographic answers in an eight-step wizard that reuses one screen. onCreate
 * builds the option arrays for the choice steps, binds the views, attaches click handlers that are
 * each given this activity, applies the SdkConfig colors, and opens the first step. showStep
 * resets the shared widgets and then, depending on the step's ordinal, shows the text field
 * (refilled from any stored answer), the date field with its age button, or an option grid through
 * showOptions. It then moves the progress marker and line with animateProgress. The fields are
 * public and the handlers receive this activity, so step state such as currentStep, answers and
 * birthDate is reachable from them.
 */
package com.ixtarel.sdk;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import androidx.appcompat.app.AppCompatActivity;

import sdk.ui.handlers.BirthDateSetListener;
import sdk.ui.handlers.ProfileBackClickListener;
import sdk.ui.handlers.AgeButtonClickListener;
import sdk.ui.handlers.ProfileNextClickListener;
import sdk.ui.handlers.SdkConfig;
import survey.ui.AnswerItem;
import survey.ui.AnswerListAdapter;
import survey.ui.DemographicQuestion;
import lib.surveys.res.Anim;
import lib.surveys.res.Array;
import lib.surveys.res.Color;
import lib.surveys.res.Drawable;
import lib.surveys.res.Id;
import lib.surveys.res.Layout;
import lib.surveys.res.String;

/**
 * Activity that allows the user to input the demographic information that the
 * surveys need
 */

public class SurveysProfileActivity extends AppCompatActivity {

    /**
     * The step on screen. It is null until the first showStep, which treats that first display as
     * moving forward.
     */
    public DemographicQuestion currentStep;
    public AnswerListAdapter optionsAdapter;

    /**
     * Stays null until a date is assigned. When set, step 3 shows it in the default locale date
     * format and the picker opens on it instead of today.
     */
    public Date birthDate;
    /**
     * One slot per step ordinal, 0 to 7, matching the eight cases in showStep. Only slots 0 and 2
     * are read back here, to refill the text field when the user returns to those steps.
     */
    public java.lang.String[] answers = new java.lang.String[8];

    public TextView nextButton;
    public TextView backButton;
    public TextView inputError;

    public EditText profileInput;
    public ImageView progressIndicator;
    public ImageView progressFlag;
    public ProgressBar progressBar;
    public RecyclerView optionsRecyclerView;
    public TextView progressIndicatorText;
    public TextView questionTitle;

    /**
     * Built once in onCreate and reused on every visit to their step. Each item holds an icon, a
     * localized label, a false flag and a string code. Codes start at "0" for education and
     * children and at "1" for employment and marital status.
     */
    public AnswerItem[] maritalOptions;
    public AnswerItem[] employmentOptions;
    public AnswerItem[] educationOptions;
    public AnswerItem[] childrenOptions;
    public AnswerItem[] genderOptions;

    public View progressStepMarker;
    public View progressLine;
    public View progressScreen;
    public View ageButton;

    /**
     * Starts the wizard for a result with request code 100, so the caller's onActivityResult
     * receives the outcome. CLEAR_TOP reuses an existing instance already in the task instead of
     * stacking a second one.
     */
    public static void launch(Activity parent){
        Intent intent = new Intent(parent, SurveysProfileActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        parent.startActivityForResult(intent, 100);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.surveys_profile_activity);
        try {
            // getSupportActionBar returns null when the theme has no action bar. The resulting
            // exception is caught, so such themes still work.
            this.getSupportActionBar().hide();
        }   catch (Exception e){
            // No action bar to hide
        }
        // Labels are resolved from resources here, so they follow the device locale at creation
        // time.
        Resources r = this.getResources();
        genderOptions = new AnswerItem[] {
                new AnswerItem(Drawable.ic_male, r.getString(String.male),
                    false, "m"),
                new AnswerItem(Drawable.ic_female, r.getString(String.female),
                    false, "f")
        };
        educationOptions = new AnswerItem[] {
                new AnswerItem(Drawable.ic_nostudies,
                        r.getString(String.no_studies), false, "0"),
                new AnswerItem(Drawable.ic_school,
                        r.getString(String.obligatory_education), false, "1"),
                new AnswerItem(Drawable.ic_student,
                        r.getString(String.seconday_education), false, "2"),
                new AnswerItem(Drawable.ic_university,
                        r.getString(String.universitary_education),
                        false, "3"),
        };
        employmentOptions = new AnswerItem[] {
                new AnswerItem(Drawable.ic_nostudies,
                        r.getString(String.student),
                        false, "1"),
                new AnswerItem(Drawable.ic_school,
                        r.getString(String.full_time_worker),
                        false, "2"),
                new AnswerItem(Drawable.ic_student,
                        r.getString(String.part_time_worker),
                        false, "3"),
                new AnswerItem(Drawable.ic_university,
                        r.getString(String.self_employed),
                        false, "4"),
                new AnswerItem(Drawable.ic_nostudies,
                        r.getString(String.military_service),
                        false, "5"),
                new AnswerItem(Drawable.ic_school,
                        r.getString(String.maternity_paternity),
                        false, "6"),
                new AnswerItem(Drawable.ic_student,
                        r.getString(String.retired),
                        false, "7"),
                new AnswerItem(Drawable.ic_university,
                        r.getString(String.unemployed),
                        false, "8"),
                new AnswerItem(Drawable.ic_nostudies,
                        r.getString(String.housewife),
                        false, "9"),
                new AnswerItem(Drawable.ic_school,
                        r.getString(String.work_leave),
                        false, "10"),
        };
        childrenOptions = new AnswerItem[] {
                new AnswerItem(Drawable.ic_nochildren,
                        r.getString(String.zero),
                        false, "0"),
                new AnswerItem(Drawable.ic_onechild,
                        r.getString(String.one),
                        false, "1"),
                new AnswerItem(Drawable.ic_twochildren,
                        r.getString(String.two),
                        false, "2"),
                new AnswerItem(Drawable.ic_threechildren,
                        r.getString(String.three),
                        false, "3"),
                new AnswerItem(Drawable.ic_fourchildren,
                        r.getString(String.four),
                        false, "4"),
                new AnswerItem(Drawable.ic_fivechildren,
                        r.getString(String.five),
                        false, "5"),
                new AnswerItem(Drawable.ic_manychildren,
                        r.getString(String.more_than_five),
                        false, "6"),
        };
        maritalOptions = new AnswerItem[] {
                new AnswerItem(Drawable.ic_single,
                        r.getString(String.single),
                        false, "1"),
                new AnswerItem(Drawable.ic_livingpartner,
                        r.getString(String.partner),
                        false, "2"),
                new AnswerItem(Drawable.ic_married,
                        r.getString(String.married),
                        false, "3"),
                new AnswerItem(Drawable.ic_separated,
                        r.getString(String.separated),
                        false, "4"),
                new AnswerItem(Drawable.ic_divorced,
                        r.getString(String.divorced),
                        false, "5"),
                new AnswerItem(Drawable.ic_widowed,
                        r.getString(String.widower),
                        false, "6"),
        };
        questionTitle = findViewById(Id.profile_question_title);
        profileInput = findViewById(Id.profile_input);
        ageButton = findViewById(Id.profile_age_button);
        optionsRecyclerView = findViewById(Id.profile_recycler_view);
        inputError = findViewById(Id.profile_input_error);
        nextButton = findViewById(Id.next_button);
        backButton = findViewById(Id.back_button);
        progressStepMarker = findViewById(Id.progress_step_marker);
        progressIndicator = findViewById(Id.progress_indicator);
        progressIndicatorText = findViewById(Id.progress_indicator_text);
        progressFlag = findViewById(Id.progress_flag);
        progressLine = findViewById(Id.progress_line);
        progressScreen = findViewById(Id.progress_screen);
        progressBar = findViewById(Id.progress_bar);

        // Setup progress line
        Animation scaleInProgressLine = AnimationUtils.loadAnimation(this,
                Anim.scale_to_0);
        // Runs before the first step. Step 0 entered going forward calls no animateProgress, so
        // this animation decides how the line first looks.
        progressLine.startAnimation(scaleInProgressLine);

        // Set listeners
        nextButton.setOnClickListener(new ProfileNextClickListener(this));
        backButton.setOnClickListener(new ProfileBackClickListener(this));
        ageButton.setOnClickListener(new AgeButtonClickListener(this));

        // Set custom theme
        try {
            // All tints share one try block. If any lookup or cast fails, for example a background
            // that is not a GradientDrawable, the remaining tints are skipped and the layout
            // defaults stay.
            findViewById(Id.profile_toolbar).getBackground().setTint(
                    SdkConfig.getInstance().primaryColor
            );
            progressIndicator.getDrawable().setTint(SdkConfig.getInstance().primaryColor);

            ((GradientDrawable) profileInput.getBackground()).setStroke(
                    1, SdkConfig.getInstance().primaryColor
            );
            progressLine.getBackground().setTint(SdkConfig.getInstance().primaryColor);
            progressBar.getIndeterminateDrawable().setTint(SdkConfig.getInstance().primaryColor);
        }   catch (Exception ignore){

        }

        // The wizard always starts at MAIL. savedInstanceState is not read, so a recreated
        // activity begins again with an empty answers array.
        showStep(DemographicQuestion.MAIL);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports every resume to the SdkConfig singleton, as the welcome screen also does.
        SdkConfig.getInstance().onActivityResumed();
    }


    /**
     * Switches the screen to the given step. Every widget any step might use is reset first, so
     * nothing from the previous step stays visible. Only then is the step's own input shown.
     * Progress runs backward when the new ordinal is lower than the current one.
     */
    public final void showStep(DemographicQuestion step){
        // Hide soft keyboard
        InputMethodManager imm = (InputMethodManager) this.getSystemService(
                Context.INPUT_METHOD_SERVICE);

        // Closes the keyboard left open by a text step before its field is hidden.
        imm.hideSoftInputFromWindow(profileInput.getWindowToken(), 0);

        // Get movement direction
        boolean forward = true;
        // Moving to the same step or a higher one counts as forward. Only a lower ordinal reverses
        // the progress animation.
        if (currentStep != null &&
                (step.ordinal() < currentStep.ordinal()))
            forward = false;

        // Reset view settings to not overlap progresses
        currentStep = step;
        // Titles are indexed by ordinal, so the string array needs an entry for each of the eight
        // steps.
        questionTitle.setText(getResources().getStringArray(
                Array.surveys_profile_question_titles
        )[step.ordinal()]);
        profileInput.setText("");
        profileInput.setInputType(InputType.TYPE_CLASS_TEXT);
        profileInput.setVisibility(View.GONE);
        inputError.setVisibility(View.INVISIBLE);
        ageButton.setVisibility(View.GONE);
        optionsRecyclerView.setVisibility(View.GONE);
        // Resets the label to next on every step, because step 7 changes it to finish and going
        // back must undo that.
        nextButton.setText(String.next);
        // The countdown array is read only for ordinals 0 to 6. Step 7 hides the indicator
        // instead, so it needs no entry.
        if (step.ordinal() < 7)
            progressIndicatorText.setText(getResources().getStringArray(
                    Array.surveys_profile_question_countdown)[step.ordinal()]
            );     // TODO: Change this system so that new questions can be added
        progressIndicator.setVisibility(View.VISIBLE);
        progressIndicatorText.setVisibility(View.VISIBLE);
        // The flag is reset to the default color each time. Only step 7 retints it with the
        // primary color.
        progressFlag.getDrawable().setTint(
                getResources().getColor(Color.survey_progress_bar_color));

        // Launch cases, by question position
        switch (step.ordinal()) {
            case 0: // Mail
                // Refills the field with the stored answer, if there is one, when returning to
                // this step.
                if (!TextUtils.isEmpty(answers[currentStep.ordinal()]))
                    profileInput.setText(answers[currentStep.ordinal()]);

                profileInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                profileInput.setVisibility(View.VISIBLE);

                // Animations, only when coming back
                if (!forward) animateProgress(0.2f, 0.0f);
                break;
            case 1: // Gender
                showOptions(genderOptions);

                // Animations
                if (forward) animateProgress(0.0f, 0.2f);
                else animateProgress(0.3f, 0.2f);
                break;
            case 2: // Text answer
                if (!TextUtils.isEmpty(answers[currentStep.ordinal()]))
                    profileInput.setText(answers[currentStep.ordinal()]);

                profileInput.setVisibility(View.VISIBLE);

                // Animations
                if (forward) animateProgress(0.2f, 0.3f);
                else animateProgress(0.4f, 0.3f);
                break;
            case 3: // Birth date
                // The date comes from birthDate, not from answers, and is formatted for display
                // only.
                if (birthDate != null)
                    profileInput.setText(DateFormat.getDateInstance()
                            .format(birthDate));

                profileInput.setVisibility(View.VISIBLE);
                // The age button is shown only on this step and opens the birth date picker
                // through its handler.
                ageButton.setVisibility(View.VISIBLE);

                // Animations
                if (forward) animateProgress(0.3f, 0.4f);
                else animateProgress(0.6f, 0.4f);
                break;
            case 4: // Education
                showOptions(educationOptions);

                // Animations
                if(forward) animateProgress(0.4f, 0.6f);
                else animateProgress(0.7f, 0.6f);
                break;
            case 5: // Employment
                showOptions(employmentOptions);

                // Animations
                if(forward) animateProgress(0.6f, 0.7f);
                else animateProgress(0.8f, 0.7f);
                break;
            case 6: // Children
                showOptions(childrenOptions);

                // Animations
                if(forward) animateProgress(0.7f, 0.8f);
                else animateProgress(1.0f, 0.8f);
                break;
            case 7: // Marital status
                progressIndicator.setVisibility(View.GONE);
                progressIndicatorText.setVisibility(View.GONE);
                progressFlag.getDrawable().setTint(SdkConfig.getInstance().primaryColor);
                nextButton.setText(String.finish);
                showOptions(maritalOptions);

                // Animations
                animateProgress(0.8f, 1.0f);
                break;
        }
    }

    /**
     * Shows an array of choices in a two-column grid. A new adapter is built over the given array
     * on each call.
     */
    public final void showOptions(AnswerItem[] options){
        // Fill up options
        optionsAdapter = new AnswerListAdapter( this, options);

        // Set up recycler
        optionsRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        optionsRecyclerView.setAdapter(optionsAdapter);
        optionsRecyclerView.setVisibility(View.VISIBLE);

        // Set up animation
        Context context = optionsRecyclerView.getContext();
        LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(context,
                        Anim.layout_fall_down_animation);
        optionsRecyclerView.setLayoutAnimation(controller);
        // Notifying and then scheduling the layout animation makes the fall-down effect replay
        // every time the shared recycler gets a new set of options.
        optionsRecyclerView.getAdapter().notifyDataSetChanged();
        optionsRecyclerView.scheduleLayoutAnimation();

    }

    /**
     * Moves the step marker and scales the progress line between two fractions of the screen
     * width, each over one second. fillAfter keeps the end position once the animation stops.
     */
    public final void animateProgress(float from, float to){
        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The width is the default display's, not the progress bar's, so fractions are of the full
        // screen.
        int width = displaymetrics.widthPixels;

        // densityDpi/160 converts dp to pixels. The marker is placed 50dp left of the fraction's
        // point.
        float metrics = getResources().getDisplayMetrics().densityDpi/160f;
        // Example: width 1080, densityDpi 480 gives a factor of 3. A fraction of 0.6 gives 648 -
        // 150 = 498 pixels.
        float markerFrom = (((width*from)-(50*metrics)));
        float markerTo = (((width*to)-(50*metrics)));

        // A zero fraction pins the marker at 0 instead of the negative offset the formula would
        // give.
        if(from == 0) markerFrom = 0;
        if(to == 0) markerTo = 0;

        Animation markerAnimation = new TranslateAnimation(
                markerFrom, markerTo, 1, 1);
        markerAnimation.setDuration(1000);
        markerAnimation.setFillAfter(true);
        progressStepMarker.startAnimation(markerAnimation);

        // The four-argument ScaleAnimation pivots at the left edge, so the line grows or shrinks
        // from the left only.
        Animation lineAnimation = new ScaleAnimation(from, to, 1, 1);
        lineAnimation.setDuration(1000);
        lineAnimation.setFillAfter(true);
        progressLine.startAnimation(lineAnimation);
    }

    /**
     * Opens a date picker on the stored birth date, or on today when none is set. The chosen date
     * goes to a BirthDateSetListener built with the activity.
     */
    public static void showBirthDatePicker(SurveysProfileActivity activity){
        Calendar calendar = Calendar.getInstance();
        if (activity.birthDate != null)
            calendar.setTimeInMillis(activity.birthDate.getTime());
        DatePickerDialog dialog = new DatePickerDialog(activity,
                new BirthDateSetListener(activity),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // Caps selection at the current time, so no future date can be picked.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }
}
