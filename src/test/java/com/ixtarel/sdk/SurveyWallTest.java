/*
 * Robolectric tests for the survey flow: the welcome screen, the step-by-step demographic profile,
 * and the survey wall that gathers surveys from several providers. setUp clears the profiles
 * stored by the shared server and the SdkConfig preferences, so the registration flag, the cached
 * providers and their cache date never carry over from another test. welcome() opens the screen
 * the way a host would and waits until the external IP is kept, and profileFrom() follows its
 * start button into the profile. surveyWall() sets the registered flag first, so the same button
 * leads straight to the wall. Some tests swap apiSecret to make the server refuse, then check that
 * each screen reports the failure and stays usable.
 */
package com.ixtarel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixtarel.sdk.entities.IxtarelSurvey;
import com.renmetra.surveys.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import sdk.ui.handlers.SdkConfig;
import sdk.ui.handlers.SurveyItemRunnable;
import standin.StandInServer;
import survey.ui.DemographicQuestion;
import survey.ui.SurveyDetailDialog;
import survey.ui.SurveyListAdapter;
import testing.Wait;

@RunWith(RobolectricTestRunner.class)
public class SurveyWallTest {
    private StandInServer server;
    private Application app;
    private SdkConfig config;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.shared();
        app = RuntimeEnvironment.getApplication();
        server.wall.profiles.clear();
        config = SdkConfig.getInstance();
        // commit() writes synchronously, so the preferences are empty before any activity in the
        // test reads them.
        config.preferences.edit().clear().commit();
    }

    /** The welcome screen as a host opens it, once the external IP with its postal-code pattern is kept. */
    private SurveysWelcomeActivity welcome() {
        SurveysWelcomeActivity.start(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        SurveysWelcomeActivity welcome = Robolectric.buildActivity(SurveysWelcomeActivity.class, intent).setup().get();
        // The profile's postal-code check uses the pattern kept together with the external IP, so
        // returning before it is kept would let that step run without a pattern.
        Wait.until(() -> SdkConfig.hasExternalIp(config));
        return welcome;
    }

    private static void assertStarts(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /**
     * Types an answer and presses next. The step advances only when the answer passes that step's
     * checks; otherwise inputError shows the reason and the step stays the same.
     */
    private static void next(SurveysProfileActivity profile, String text) {
        profile.profileInput.setText(text);
        profile.nextButton.performClick();
    }

    /**
     * Lays out the options list so that the row at the given position has a view holder.
     */
    private static View option(SurveysProfileActivity profile, int position) {
        RecyclerView options = profile.optionsRecyclerView;
        options.measure(0, 0);
        options.layout(0, 0, 1080, 1920);
        return options.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void pick(SurveysProfileActivity profile, int position) {
        option(profile, position).performClick();
        profile.nextButton.performClick();
    }

    /**
     * Goes back yearsAgo years and one more day, so the person turned that age yesterday and the
     * check does not fall on today's boundary. For example, 18 passes the age check and 17 fails
     * it. Idling the main looper runs whatever the OK button posted, so profile.birthDate is set
     * before the caller presses next.
     */
    private static void pickBirthDate(SurveysProfileActivity profile, int yearsAgo) {
        profile.ageButton.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar date = Calendar.getInstance();
        date.add(Calendar.YEAR, -yearsAgo);
        date.add(Calendar.DAY_OF_MONTH, -1);
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String error(SurveysProfileActivity profile) {
        assertEquals(View.VISIBLE, profile.inputError.getVisibility());
        return profile.inputError.getText().toString();
    }

    /**
     * The messages sit in one string array indexed by the step's ordinal, so the array must follow
     * the declaration order of DemographicQuestion.
     */
    private static String emptyError(SurveysProfileActivity profile, DemographicQuestion step) {
        return profile.getResources().getStringArray(R.array.surveys_profile_question_empty_error)[step.ordinal()];
    }

    private static String reward(View row) {
        return ((TextView) row.findViewById(R.id.survey_reward_value)).getText().toString();
    }

    private SurveysProfileActivity profileFrom(SurveysWelcomeActivity welcome) {
        welcome.startButton.performClick();
        // The profile is started for a result with request code 100. The test builds it from the
        // recorded intent and later hands its result back to the welcome screen by hand.
        ShadowActivity.IntentForResult request = shadowOf(welcome).getNextStartedActivityForResult();
        assertEquals(100, request.requestCode);
        return Robolectric.buildActivity(SurveysProfileActivity.class, request.intent).setup().get();
    }

    /** A registered user's start on the welcome screen opens the survey wall. */
    private SurveysOfferWallActivity surveyWall() {
        // Set before the welcome screen is built, so its start button treats the user as
        // registered and opens the wall instead of the profile.
        config.preferences.edit().putBoolean("IXTAREL_USER_REGISTERED_PREF", true).commit();
        SurveysWelcomeActivity welcome = welcome();
        welcome.startButton.performClick();
        assertTrue(welcome.isFinishing());
        Intent intent = shadowOf(welcome).getNextStartedActivity();
        assertStarts(SurveysOfferWallActivity.class, intent);
        return Robolectric.buildActivity(SurveysOfferWallActivity.class, intent).setup().get();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void welcomeTintsTheHeroAnimatesTheTipsAndOpensTermsOrTheProfile() {
        SurveysWelcomeActivity.start(app);
        // Only create() runs here, so the tip animation set up during creation can be checked
        // before the rest of the lifecycle.
        ActivityController<SurveysWelcomeActivity> controller =
                Robolectric.buildActivity(SurveysWelcomeActivity.class, shadowOf(app).getNextStartedActivity()).create();
        SurveysWelcomeActivity welcome = controller.get();
        // one animation moves the three tips together
        Animation tips = welcome.findViewById(R.id.welcome_tip_1).getAnimation();
        assertNotNull(tips);
        assertSame(tips, welcome.findViewById(R.id.welcome_tip_3).getAnimation());
        // visible() attaches and lays out the views. Before it the hero has zero size, and
        // createBitmap rejects a zero width.
        controller.start().postCreate(null).resume().visible();

        // the drawn hero: the middle of its primary_100_9 layer, the square 170..190 x 40..60 of the vector
        ImageView hero = welcome.findViewById(R.id.welcome_logo);
        Bitmap drawn = Bitmap.createBitmap(hero.getWidth(), hero.getHeight(), Bitmap.Config.ARGB_8888);
        hero.draw(new Canvas(drawn));
        // The vector point is scaled by density, treating its units as dp, and then mapped through
        // the image matrix into view pixels. At density 2, for example, (180, 50) becomes (360,
        // 100) before the matrix.
        float density = hero.getResources().getDisplayMetrics().density;
        float[] point = {180 * density, 50 * density};
        hero.getImageMatrix().mapPoints(point);
        // The sampled pixel equals primaryColor only if the hero layer was tinted with it.
        assertEquals(config.primaryColor, drawn.getPixel((int) point[0], (int) point[1]));

        welcome.termsButton.performClick();
        Intent terms = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals("https://wall.offers.example/privacy", terms.getDataString());

        // not registered: the profile, for a result
        welcome.startButton.performClick();
        assertStarts(SurveysProfileActivity.class, shadowOf(welcome).getNextStartedActivityForResult().intent);
        // The welcome screen waits for the profile's result, so it must not finish yet.
        assertFalse(welcome.isFinishing());
    }

    @Test
    public void profileTakesEightAnswersPostsThemAndTheWelcomeThenOpensTheSurveyWall() {
        SurveysWelcomeActivity welcome = welcome();
        SurveysProfileActivity profile = profileFrom(welcome);
        next(profile, "ana@example.com");
        pick(profile, 1);
        next(profile, "94107");
        pickBirthDate(profile, 18);
        // Formatted right after picking, because the posted answer is expected to begin with this
        // same day.
        String birthDate = new SimpleDateFormat("yyyy-MM-dd").format(profile.birthDate);
        profile.nextButton.performClick();
        pick(profile, 3);
        pick(profile, 0);
        pick(profile, 2);
        // Seven answers lead to the last step, MARITAL_STATUS, where the next button reads finish
        // and its tap posts the profile.
        assertEquals(DemographicQuestion.MARITAL_STATUS, profile.currentStep);
        assertEquals(profile.getString(R.string.finish), profile.nextButton.getText().toString());

        // a refused post shows the error dialog and keeps the screen
        String secret = config.apiSecret;
        // Only the final post uses the wrong secret. It is restored afterwards, and the same last
        // step is sent again.
        config.apiSecret = "wrong-secret";
        pick(profile, 2);
        Wait.until(() -> profile.progressScreen.getVisibility() == View.GONE);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        assertEquals(profile.getString(R.string.survey_profile_save_error),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(profile.isFinishing());
        dialog.dismiss();

        config.apiSecret = secret;
        // The screen stayed on the last step with its answer still picked, so pressing next again
        // resends the whole profile.
        profile.nextButton.performClick();
        Wait.until(profile::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
        // The server keeps each posted form under the user id, with one "answers[i]" field per
        // step in step order.
        Map<String, String> posted = server.wall.profiles.get(config.userId);
        assertEquals("ana@example.com", posted.get("answers[0]"));
        assertEquals("f", posted.get("answers[1]"));
        assertEquals("94107", posted.get("answers[2]"));
        assertEquals(birthDate + "T23:00:00.000Z", posted.get("answers[3]"));
        assertEquals("3", posted.get("answers[4]"));
        assertEquals("1", posted.get("answers[5]"));
        assertEquals("2", posted.get("answers[6]"));
        assertEquals("3", posted.get("answers[7]"));
        assertTrue(config.preferences.getBoolean("IXTAREL_USER_REGISTERED_PREF", false));

        // Robolectric does not route the profile's result back by itself, so the test hands it to
        // the welcome screen. On RESULT_OK the welcome screen finishes and opens the wall.
        shadowOf(welcome).receiveResult(profile.getIntent(), shadowOf(profile).getResultCode(), shadowOf(profile).getResultIntent());
        assertTrue(welcome.isFinishing());
        assertStarts(SurveysOfferWallActivity.class, shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void profileRefusesEmptyOrWrongAnswersAndBackStepsBack() {
        SurveysProfileActivity profile = profileFrom(welcome());
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, profile.profileInput.getInputType());
        next(profile, "");
        assertEquals(emptyError(profile, DemographicQuestion.MAIL), error(profile));
        // An address without a top-level domain is rejected, and the step stays on MAIL.
        next(profile, "ana@example");
        assertEquals(profile.getString(R.string.invalid_email_error), error(profile));
        assertEquals(DemographicQuestion.MAIL, profile.currentStep);
        next(profile, "ana@example.com");

        profile.nextButton.performClick();
        assertEquals(emptyError(profile, DemographicQuestion.SEX), error(profile));
        View female = option(profile, 1);
        assertEquals(profile.getString(R.string.female), ((TextView) female.findViewById(R.id.answer_text)).getText().toString());
        assertTrue(((ImageView) female.findViewById(R.id.answer_icon)).getDrawable() != null);
        pick(profile, 0);

        // Two digits fail the length check before the pattern is ever tested.
        next(profile, "94");
        assertEquals(profile.getString(R.string.postal_code_length_error), error(profile));
        // the stand-in's external-IP answer gave the pattern of five digits
        next(profile, "SW1A1AA");
        assertEquals(profile.getString(R.string.postal_code_unknown_error), error(profile));
        next(profile, "94107");

        profile.nextButton.performClick();
        assertEquals(emptyError(profile, DemographicQuestion.BIRTH_DATE), error(profile));
        // Picking an under-age date is accepted by the dialog; the age is checked only when next
        // is pressed.
        pickBirthDate(profile, 17);
        profile.nextButton.performClick();
        assertEquals(profile.getString(R.string.under_age_error), error(profile));
        assertEquals(DemographicQuestion.BIRTH_DATE, profile.currentStep);

        // Each back press returns one step and restores that step's earlier answer. A back press
        // on the first step finishes the profile.
        profile.backButton.performClick();
        assertEquals(DemographicQuestion.POSTAL_CODE, profile.currentStep);
        assertEquals(profile.getResources().getStringArray(R.array.surveys_profile_question_titles)[2], profile.questionTitle.getText().toString());
        assertEquals("94107", profile.profileInput.getText().toString());
        profile.backButton.performClick();
        profile.backButton.performClick();
        assertEquals("ana@example.com", profile.profileInput.getText().toString());
        assertFalse(profile.isFinishing());
        profile.backButton.performClick();
        assertTrue(profile.isFinishing());
    }

    @Test
    public void surveyWallAddsTheSurveysOfSdkProvidersRowByRowAndOpensTheirDetail() {
        int asked = server.count("GET /wall/api/surveys");
        SurveysOfferWallActivity wall = surveyWall();
        Map<String, Long> added = new HashMap<>();
        // Each added row is stamped with SystemClock.uptimeMillis, which follows Robolectric's
        // paused clock, so the gaps measure scheduled delays and not wall time.
        wall.surveysList.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                added.put(reward(child), SystemClock.uptimeMillis());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        // panel-a (sdk) has two surveys, panel-b (both) one, panel-c (web) is not asked, panel-d (sdk) none
        Wait.until(() -> wall.providersFinished == 4);
        assertEquals(asked + 3, server.count("GET /wall/api/surveys"));
        // Rows are added one after another on a timer, so the clock is advanced 400 ms to let
        // panel-a's delayed second row appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(3, wall.surveysList.getChildCount());
        // panel-a's second row 400 ms after its first
        long gap = added.get("0.80") - added.get("1.50");
        // The rows are told apart by reward text. The gap must be at least the 400 ms delay and
        // less than 450, so the second row was not held back by a further step.
        assertTrue("gap " + gap, gap >= 400 && gap < 450);
        assertEquals(View.GONE, wall.surveysProgressBar.getVisibility());
        assertEquals(View.GONE, wall.noSurveysView.getVisibility());

        View row = null;
        // The order of the rows depends on timing, so the row is found by its reward and not by
        // its index.
        for (int i = 0; i < 3; i++) {
            View each = wall.surveysList.getChildAt(i);
            if ("2.25".equals(reward(each))) {
                row = each;
            }
        }
        assertEquals("15 min", ((TextView) row.findViewById(R.id.survey_duration)).getText().toString());
        assertEquals("(310)", ((TextView) row.findViewById(R.id.survey_completed_count)).getText().toString());
        row.performClick();
        SurveyDetailDialog detail = (SurveyDetailDialog) ShadowDialog.getLatestDialog();
        assertTrue(detail.isShowing());
        assertEquals("2.25", detail.rewardValue.getText().toString());
        detail.continueButton.performClick();
        Intent open = shadowOf(wall).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://wall.offers.example/survey?sid=3&subId2=" + config.getPromoCode() + "&og=sdk-surveywall", open.getDataString());
        detail.closeButton.performClick();
        assertFalse(detail.isShowing());

        // the five-star row bound again to a survey of score 3 shows two empty stars
        SurveyListAdapter.SurveyViewHolder holder = new SurveyListAdapter.SurveyViewHolder(row);
        // The holder wraps an existing row and is bound to a survey parsed with only score set.
        // With score 3, stars 1 to 3 are full and stars 4 and 5 are empty, which the checks on
        // stars 3 and 4 cover.
        new SurveyListAdapter(wall.surveys, wall).bindSurvey(holder, new Gson().fromJson("{\"score\":3}", IxtarelSurvey.class));
        assertEquals(R.drawable.ic_star, shadowOf(holder.star3.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.surveys_star_empty, shadowOf(holder.star4.getDrawable()).getCreatedFromResId());
        // a row that fails to bind is skipped, not tried again
        Handler handler = new Handler(Looper.getMainLooper());
        // The array holds one null survey with a count of 1. Binding that row fails, and
        // hasCallbacks shows that the runnable did not post itself again to the handler.
        SurveyItemRunnable rows = new SurveyItemRunnable(wall, new IxtarelSurvey[] {null}, 1, handler);
        rows.run();
        assertFalse(handler.hasCallbacks(rows));

        wall.supportButton.performClick();
        assertStarts(SupportActivity.class, shadowOf(wall).getNextStartedActivity());
    }

    @Test
    public void refusedProvidersShowTheEmptyView() {
        config.apiSecret = "wrong-secret";
        SurveysOfferWallActivity wall = surveyWall();
        Wait.until(() -> wall.noSurveysView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, wall.surveysProgressBar.getVisibility());
        assertEquals(0, wall.surveysList.getChildCount());
        // A refused answer is never written to the response cache, so the preference still has no
        // value.
        assertEquals("", config.preferences.getString("SURVEYS_REQUEST_RESPONSE_PREF_KEY", ""));
    }

    @Test
    public void providersComeFromTheCacheForSevenDays() {
        String providers = "GET /wall/api/surveys/providers";
        SurveysOfferWallActivity first = surveyWall();
        Wait.until(() -> first.providersFinished == 4);
        int asked = server.count(providers);

        // One day is 86,400,000 ms. Six days back is inside the cache window, and seven days plus
        // one second is outside it.
        long day = 24 * 3600 * 1000L;
        config.preferences.edit().putLong("SURVEYS_REQUEST_DATE_PREF_KEY", System.currentTimeMillis() - 6 * day).commit();
        SurveysOfferWallActivity cached = surveyWall();
        // providerCount is already 4 straight after setup, before any wait, because the providers
        // are read from the cache and not fetched.
        assertEquals(4, cached.providerCount);
        Wait.until(() -> cached.providersFinished == 4);
        assertEquals(asked, server.count(providers));

        config.preferences.edit().putLong("SURVEYS_REQUEST_DATE_PREF_KEY", System.currentTimeMillis() - 7 * day - 1000).commit();
        SurveysOfferWallActivity stale = surveyWall();
        Wait.until(() -> stale.providersFinished == 4);
        // A cache older than seven days is fetched again, exactly once.
        assertEquals(asked + 1, server.count(providers));
    }
}
