/*
 * Robolectric tests for the native survey screens: login by placement code, the main list of
 * survey cards and ad tiles, the in-app web view and the messaging service. Calls go to the shared
 * server object, which counts requests by method and path and keeps device tokens per code.
 * Answers arrive asynchronously, so tests wait with Wait.until before asserting. setUp clears the
 * preferences file and resets the update manager and the SDK flags, so each test starts logged
 * out, with no update, no load failure and the survey wall available. The submit and mainWithCode
 * helpers reach a logged-in state either by typing a code or by saving it before MainActivity is
 * built.
 */
package com.torvono.timebuckssurveys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;


import com.adgatemedia.sdk.classes.AdGateMedia;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.firebase.messaging.RemoteMessage;
import com.renmetra.surveys.R;
import com.tapr.sdk.TapResearch;
import com.torvono.timebuckssurveys.activities.LoginActivity;
import com.torvono.timebuckssurveys.activities.MainActivity;
import com.torvono.timebuckssurveys.activities.WebViewActivity;
import com.torvono.timebuckssurveys.helper.RenmeTraSurveysApp;
import com.torvono.timebuckssurveys.model.SurveyModel;
import com.torvono.timebuckssurveys.notification.MyFirebaseMessagingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import app.survey.adapter.SurveyAdapter;
import app.survey.core.data.AppPreferences;
import standin.StandInServer;
import testing.Wait;

@RunWith(RobolectricTestRunner.class)
public class NativeAppTest {
    /**
     * Shared across tests, so its request counts accumulate. Tests take a count first and compare
     * against it.
     */
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.shared();
        app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the cleared file is in place before any activity reads
        // it.
        AppPreferences.sharedPreferences.edit().clear().commit();
        AppUpdateManagerFactory.create(app).setUpdateAvailable(false);
        AppUpdateManagerFactory.create(app).startedUpdateType = -1;
        AdGateMedia.getInstance().loadFailure = null;
        AdGateMedia.getInstance().shown = false;
        TapResearch.getInstance().surveyWallAvailable = true;
    }

    /**
     * The start follows the server's asynchronous answer, so this waits for it first. It then
     * consumes the intent so that a later check sees only newer starts.
     */
    private static Intent awaitStarted(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        Wait.until(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }

    /**
     * Polls until the latest toast matches. Toasts shown from server callbacks appear some time
     * after the click.
     */
    private static void awaitToast(String text) {
        Wait.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Types into the real field and clicks the real button, which follows the same path as a user.
     */
    private LoginActivity submit(String code) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.codeEditText.setText(code);
        login.submitButton.performClick();
        return login;
    }

    private MainActivity mainWithCode(String code) {
        // Saving the code before MainActivity is built makes it load surveys for that code. The
        // helper returns only once the survey adapter is set.
        AppPreferences.sharedPreferences.edit().putString("PLACEMENT_IDENTIFIER_CODE_KEY", code).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.until(() -> main.surveyRecyclerView.getAdapter() != null);
        return main;
    }

    @Test
    public void applicationOpensThePreferencesFileAndConfiguresTapResearch() {
        // the preferences outlive one test in this process: open them anew as a first start does
        AppPreferences.instance = null;
        // The preferences must come from RenmeTraPreferenceFile in private mode, and TapResearch
        // receives the API token from resources.
        app.onCreate();
        assertSame(AppPreferences.instance, RenmeTraSurveysApp.preferences);
        assertSame(app.getSharedPreferences("RenmeTraPreferenceFile", Context.MODE_PRIVATE), AppPreferences.sharedPreferences);
        assertEquals(app.getString(R.string.TAP_RESEARCH_API_TOKEN), TapResearch.getInstance().apiToken);
    }

    @Test
    public void goodCodeIsVerifiedSavedAndOpensMain() {
        // This stored device token is sent along with the verified code. The server keeps it under
        // the code.
        AppPreferences.sharedPreferences.edit().putString("DEVICE_TOKEN", "token-7").commit();
        // The surrounding spaces are trimmed: RT-1001 is what gets saved, set as the TapResearch
        // user and used as the token key.
        LoginActivity login = submit(" RT-1001 ");

        Intent started = awaitStarted(login);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The verified flag reaches MainActivity as the string "1". Login finishes, so back does
        // not return to it.
        assertEquals("1", started.getStringExtra("USER_VERIFIED_CODE_KEY"));
        assertEquals("RT-1001", RenmeTraSurveysApp.preferences.getString("PLACEMENT_IDENTIFIER_CODE_KEY"));
        assertEquals("RT-1001", TapResearch.getInstance().userIdentifier);
        assertEquals("token-7", server.app.deviceTokens.get("RT-1001"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void emptyOrRefusedCodeToastsAndStays() {
        // An empty code is toasted synchronously, so no wait is needed. A refused code is toasted
        // only after the server answers.
        LoginActivity login = submit("");
        assertEquals("Please enter the code.", ShadowToast.getTextOfLatestToast());

        login.codeEditText.setText("NOPE");
        login.submitButton.performClick();
        awaitToast("Invalid code, please check it and try again.");
        assertNull(shadowOf(login).peekNextStartedActivity());
        // Nothing was saved, so the stored code reads back as an empty string.
        assertEquals("", RenmeTraSurveysApp.preferences.getString("PLACEMENT_IDENTIFIER_CODE_KEY"));
    }

    @Test
    public void savedCodeSkipsTypingUnlessAnUpdateIsAvailable() {
        // A saved code opens MainActivity without typing. When an update is available, the
        // immediate flow starts with request code 1001 instead.
        AppPreferences.sharedPreferences.edit().putString("PLACEMENT_IDENTIFIER_CODE_KEY", "RT-1001").commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), awaitStarted(login).getComponent().getClassName());

        AppUpdateManagerFactory.create(app).setUpdateAvailable(true);
        LoginActivity updating = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(AppUpdateType.IMMEDIATE, AppUpdateManagerFactory.create(app).startedUpdateType);
        assertEquals(1001, AppUpdateManagerFactory.create(app).startedRequestCode);
        // Idling runs every posted task, which shows that MainActivity is held back, not merely
        // pending.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(updating).peekNextStartedActivity());
    }

    @Test
    public void descriptionLinkOpensTheWebViewWhoseCloseReturnsTheReloadFlag() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The description link opens WebViewActivity with the portal URL under ADS_WV_CODE_KEY.
        login.descriptionTextView.performClick();
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://rewards-portal.example/?source=ada", started.getStringExtra("ADS_WV_CODE_KEY"));

        // The reload flag passed in is handed back in the RESULT_OK result when the cancel image
        // closes the page.
        Intent survey = new Intent(app, WebViewActivity.class)
                .putExtra("ADS_WV_CODE_KEY", "https://surveys.example/s/1").putExtra("IS_NEEDED_TO_RELOAD_API", true);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, survey).setup().get();
        assertEquals("https://surveys.example/s/1", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        web.cancelImageView.performClick();
        assertTrue(web.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        assertTrue(shadowOf(web).getResultIntent().getBooleanExtra("IS_NEEDED_TO_RELOAD_API", false));
    }

    @Test
    public void surveyCardsStartTheSurveyAndReloadOnReturn() {
        MainActivity main = mainWithCode("RT-1001");
        RecyclerView list = main.surveyRecyclerView;
        // Measuring and laying out give the list a size, so it binds view holders that can be
        // looked up by position.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // three surveys from the server make two cards
        assertEquals(2, list.getAdapter().getItemCount());
        // Taken before the reload, so the later check counts exactly one more request.
        int before = server.count("GET /app/surveys");

        // Position 1 is the second card. Its start button opens that card's survey URL for a
        // result.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.start_web_survey_btn).performClick();
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://surveys.example/s/1001-b", started.getStringExtra("ADS_WV_CODE_KEY"));

        // RESULT_OK with reload true fetches the surveys again. With false nothing is sent, so the
        // count stays at before + 1.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("IS_NEEDED_TO_RELOAD_API", true));
        Wait.until(() -> server.count("GET /app/surveys") == before + 1);
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("IS_NEEDED_TO_RELOAD_API", false));
        assertEquals(before + 1, server.count("GET /app/surveys"));

        // a refused load toasts the server's text
        AppPreferences.sharedPreferences.edit().putString("PLACEMENT_IDENTIFIER_CODE_KEY", "RT-0000").commit();
        // With a code the server refuses, loadSurveys shows the server's text as a toast.
        main.loadSurveys();
        awaitToast("Invalid code, please check it and try again.");
    }

    @Test
    public void surveyCountIsEvenAndAtMostTen() {
        // Pairs of list size and expected count. The count is the size capped at ten and rounded
        // down to even: 14 gives 10, 11 gives 10, 7 gives 6. A null list gives 0.
        int[][] sizeToCount = {{14, 10}, {11, 10}, {6, 6}, {7, 6}};
        for (int[] pair : sizeToCount) {
            // nCopies repeats one model, which is enough because only the count is checked.
            ArrayList<SurveyModel> surveys = new ArrayList<>(Collections.nCopies(pair[0], new SurveyModel()));
            assertEquals(pair[1], new SurveyAdapter(null, surveys).getItemCount());
        }
        assertEquals(0, new SurveyAdapter(null, null).getItemCount());
    }

    @Test
    public void adTilesOpenTheSurveyWallOrTheOfferWall() {
        MainActivity main = mainWithCode("RT-1001");
        RecyclerView ads = main.adsRecyclerView;
        ads.measure(0, 0);
        ads.layout(0, 0, 1080, 400);

        TapResearch tapResearch = TapResearch.getInstance();
        // a placement without the SDK configured closes the progress and says so
        String token = tapResearch.apiToken;
        // With no token, clicking tile 0 closes the progress dialog and toasts that the SDK is not
        // initialized. The token is put back afterwards.
        tapResearch.apiToken = null;
        ads.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertFalse(main.progressDialog.isShowing());
        awaitToast("Please wait, SDK is not initialized.");
        tapResearch.apiToken = token;

        ads.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A configured tile shows the survey wall, with the action bar in the main colour, titled
        // Survey, with white text.
        assertTrue(main.isTapResearchInitialized);
        assertTrue(main.tapResearchPlacement.surveyWallShown);
        assertEquals(app.getColor(R.color.main), tapResearch.actionBarColor);
        assertEquals("Survey", tapResearch.actionBarText);
        assertEquals(app.getColor(R.color.white), tapResearch.actionBarTextColor);

        // When the wall is unavailable nothing is shown, and a toast says so.
        tapResearch.surveyWallAvailable = false;
        ads.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertFalse(main.tapResearchPlacement.surveyWallShown);
        awaitToast("Please wait, Tap Research survey is not available at the moment.");

        // Tile 1 opens the offer wall with the saved code as user id. A load failure is toasted as
        // "Error: " followed by the failure text.
        ads.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("RT-1001", AdGateMedia.getInstance().userId);
        assertTrue(AdGateMedia.getInstance().shown);

        AdGateMedia.getInstance().loadFailure = "no offers";
        ads.findViewHolderForAdapterPosition(1).itemView.performClick();
        awaitToast("Error: no offers");
    }

    @Test
    public void messageShowsANotificationThatOpensMainAndNewTokenIsStored() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage("sender", Map.of("data", "{\"message\":\"New survey for you\"}")));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New survey for you", shadowOf(notification).getContentText());
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        // The content intent opens MainActivity, not a web page.
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // a later message's notification opens with that message's data
        service.onMessageReceived(new RemoteMessage("sender", Map.of("data", "{\"message\":\"Second survey\"}")));
        // Read by notification id 1. It carries the second message's data, not the first's.
        Notification second = shadowOf(manager).getNotification(1);
        assertEquals("{\"message\":\"Second survey\"}", shadowOf(second.contentIntent).getSavedIntent().getStringExtra("data"));

        service.onNewToken("fresh-token");
        // A new token is stored under DEVICE_TOKEN, the key whose value the login sends along with
        // the code.
        assertEquals("fresh-token", RenmeTraSurveysApp.preferences.getString("DEVICE_TOKEN"));
    }
}
