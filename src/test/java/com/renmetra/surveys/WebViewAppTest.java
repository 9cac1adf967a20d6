/*
 * Robolectric tests for the web build of the survey app: MainApplication start-up, the main
 * RenmeTraWebViewActivity that hosts a pooled RobustWebView, the in-app WebViewActivity browser
 * with its back-button countdown, and the messaging service. setUp grants notification permission
 * and resets the update manager's fields, so each test starts with no update available, no flow
 * started and nothing completed. Tests build activities through setup(), which runs create, start
 * and resume, and then read shadows for loaded URLs, started intents, toasts and notifications.
 * The idleFor helper moves the main looper clock forward so that delayed UI steps run. Several
 * tests rely on static state, such as WebViewPool.prepared, that application start-up leaves set.
 */
package com.renmetra.surveys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.renmetra.surveys.activities.WebViewActivity;
import com.renmetra.surveys.notification.MyFirebaseMessagingService;
import com.torvono.timebuckssurveys.helper.RenmeTraSurveysApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.Map;

import app.ApplicationHolder;
import app.survey.core.data.AppPreferences;
import browser.BrowserViewInitializer;
import webview.RobustWebView;
import webview.WebViewPool;

@RunWith(RobolectricTestRunner.class)
public class WebViewAppTest {
    private Application app;
    /**
     * The manager the main page uses: its startedLauncher is asserted to be the activity's own
     * launcher. Tests read startedUpdateType and startedLauncher to see which flow ran.
     */
    private AppUpdateManager updates;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted by default so the main page has no reason to ask. The refusal test denies it
        // again before it builds its activity.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        updates = AppUpdateManagerFactory.create(app);
        updates.setUpdateAvailable(false);
        // -1 means no update flow was started. The test for a granted permission with no update
        // checks that it is still -1.
        updates.startedUpdateType = -1;
        updates.startedLauncher = null;
        updates.updateCompleted = false;
    }

    /**
     * Advances the main looper clock by the given seconds and runs every task that falls due in
     * that time. The browser countdown only ticks through this.
     */
    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Passes the URL and the countdown length as extras and runs the activity up to resumed. A
     * negative delay is used where the back button must be visible at once.
     */
    private static WebViewActivity browser(String url, int delay) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra(BrowserViewInitializer.EXTRA_URL, url).putExtra(BrowserViewInitializer.EXTRA_DELAY, delay);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void applicationPreparesThePoolTurnsCollectionOnAndKeepsTheNativeSetUp() {
        // Cleared first, so a non-null value afterwards can only come from onCreate preparing a
        // view.
        WebViewPool.prepared = null;
        // Both collection flags start false, so the true values checked afterwards can only have
        // been set by onCreate.
        FirebaseCrashlytics.getInstance().collectionEnabled = false;
        FirebaseAnalytics.getInstance(app).collectionEnabled = false;
        // Reset so that the native set-up has to open the preferences again and publish that same
        // instance through RenmeTraSurveysApp.
        AppPreferences.instance = null;
        app.onCreate();

        assertTrue(app instanceof MainApplication);
        assertSame(app, ApplicationHolder.application);
        assertNotNull(WebViewPool.prepared);
        assertTrue(FirebaseCrashlytics.getInstance().collectionEnabled);
        assertTrue(FirebaseAnalytics.getInstance(app).collectionEnabled);
        // the native app's set-up ran too
        assertSame(AppPreferences.instance, RenmeTraSurveysApp.preferences);
    }

    @Test
    public void mainPageShowsTheSiteInThePooledWebViewAndBackStepsBackThenCloses() {
        // Start-up has already prepared this view. The main page must adopt this exact instance
        // and not create its own.
        RobustWebView pooled = WebViewPool.prepared;
        RenmeTraWebViewActivity main = Robolectric.buildActivity(RenmeTraWebViewActivity.class).setup().get();
        assertSame(pooled, main.webView);
        // The pooled view is placed inside the layout's container, so the container is its parent.
        assertSame(main.findViewById(R.id.webViewContainer), main.webView.getParent());
        assertEquals("https://surveys.example/", shadowOf(main.webView).getLastLoadedUrl());

        ShadowWebView web = shadowOf(main.webView);
        // Two history entries allow one back step. The first back press returns to the first page.
        // The second, with no earlier page, finishes the activity.
        web.pushEntryToHistory("https://surveys.example/");
        web.pushEntryToHistory("https://surveys.example/s/2");
        main.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("https://surveys.example/", main.webView.getUrl());
        assertFalse(main.isFinishing());
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void refusedNotificationPermissionOpensTheSettingsAndStillOffIsToasted() {
        // Overrides setUp's grant, so creating the main page requests POST_NOTIFICATIONS.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        RenmeTraWebViewActivity main = Robolectric.buildActivity(RenmeTraWebViewActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(main);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);

        // A denied answer opens the app's notification settings for a result instead of asking
        // again. The intent carries the package name.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        Intent settings = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        // Notifications are still switched off when the settings screen returns. This is the case
        // that must end in the toast.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        shadow.receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals("Please Enable Notification Permission to get notification", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void grantedPermissionAndNoUpdateLeaveTheMainPageAsItIs() {
        RenmeTraWebViewActivity main = Robolectric.buildActivity(RenmeTraWebViewActivity.class).setup().get();
        // With the permission granted, no settings screen was started for a result, and no update
        // flow ran.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        assertEquals(-1, updates.startedUpdateType);
    }

    @Test
    public void availableUpdateStartsTheImmediateFlowAndADownloadedOneIsInstalledWhileTheListenerIsOn() {
        // An available update makes setup() start the immediate flow through the activity's own
        // result launcher.
        updates.setUpdateAvailable(true);
        ActivityController<RenmeTraWebViewActivity> controller = Robolectric.buildActivity(RenmeTraWebViewActivity.class).setup();
        RenmeTraWebViewActivity main = controller.get();
        assertEquals(AppUpdateType.IMMEDIATE, updates.startedUpdateType);
        assertSame(main.activityResultLauncher, updates.startedLauncher);

        // The completed flag shows that the activity's listener reacted to the finished download
        // while it was registered. After destroy, the listener must no longer be registered with
        // the manager.
        updates.downloadCompletes();
        assertTrue(updates.updateCompleted);
        controller.destroy();
        assertFalse(updates.listeners.contains(main.appUpdateListener));
    }

    @Test
    public void linksThatLeaveTheMainSiteOpenInTheInAppBrowser() {
        RenmeTraWebViewActivity main = Robolectric.buildActivity(RenmeTraWebViewActivity.class).setup().get();
        RobustWebView view = main.webView;
        // A link on the same host returns false, so the view loads it itself and no activity is
        // started.
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://surveys.example/s/2"));
        assertNull(shadowOf(main).getNextStartedActivity());

        // A link to another host is consumed and passed to WebViewActivity as an extra. Building
        // that intent proves the browser loads the same URL.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://partner.example/offer?id=3"));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        WebViewActivity browser = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        assertEquals("https://partner.example/offer?id=3", shadowOf(browser.genericWebView).getLastLoadedUrl());
        // Inside the in-app browser, links stay in the same view even when they lead to another
        // host.
        assertFalse(shadowOf(browser.genericWebView).getWebViewClient()
                .shouldOverrideUrlLoading(browser.genericWebView, "https://elsewhere.example/"));
    }

    @Test
    public void browserCountsDownBeforeBackWorksThenStepsBackAndCloses() {
        // Countdown of 3 seconds: after 1 s the timer reads 2, and after 2 more the timer hides
        // and the back button appears.
        WebViewActivity browser = browser("https://partner.example/offer", 3);
        View back = browser.findViewById(R.id.backBtn);
        assertEquals("https://partner.example/offer", shadowOf(browser.genericWebView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, browser.findViewById(R.id.timerLayout).getVisibility());
        assertEquals(View.GONE, back.getVisibility());
        idleFor(1);
        assertEquals("2", ((TextView) browser.findViewById(R.id.timerTv)).getText().toString());
        // Back pressed during the countdown is ignored, and the activity does not finish.
        browser.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(browser.isFinishing());

        idleFor(2);
        assertEquals(View.GONE, browser.findViewById(R.id.timerLayout).getVisibility());
        assertEquals(View.VISIBLE, back.getVisibility());
        shadowOf(browser.genericWebView).pushEntryToHistory("https://partner.example/offer");
        shadowOf(browser.genericWebView).pushEntryToHistory("https://partner.example/offer/2");
        // With two history entries, the on-screen back button calls goBack exactly once. The next
        // system back press finishes the browser.
        back.performClick();
        assertEquals(1, shadowOf(browser.genericWebView).getGoBackInvocations());
        assertFalse(browser.isFinishing());
        browser.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void blankUrlIsToastedWithBackAtOnceAndBothCloseButtonsClose() {
        // A URL of spaces only counts as invalid. It is toasted and nothing loads. With delay -1
        // the back button shows and the timer is hidden.
        WebViewActivity browser = browser("   ", -1);
        assertEquals("No Valid Url!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(browser.genericWebView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, browser.findViewById(R.id.backBtn).getVisibility());
        assertEquals(View.GONE, browser.findViewById(R.id.timerLayout).getVisibility());
        browser.findViewById(R.id.closeBtn).performClick();
        assertTrue(browser.isFinishing());

        // closeTabBtn finishes a page with a valid URL, just as closeBtn does.
        WebViewActivity other = browser("https://partner.example/offer", -1);
        other.findViewById(R.id.closeTabBtn).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void messageShowsANotificationThatOpensTheMainPageAndNewTokenSubscribesToTheTopic() {
        // setupService creates the service so that its callbacks can be called directly.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // The payload sits under the data key as a JSON string. Its message field becomes the
        // notification's content text.
        service.onMessageReceived(new RemoteMessage("sender", Map.of("data", "{\"message\":\"A new survey is waiting\"}")));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("A new survey is waiting", shadowOf(notification).getContentText());
        // Posted on the default channel from resources. Its content intent opens the main page.
        assertEquals(app.getString(R.string.default_notification_channel_id), notification.getChannelId());
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(RenmeTraWebViewActivity.class.getName(), opened.getComponent().getClassName());
        // a later message's notification opens with that message's data
        service.onMessageReceived(new RemoteMessage("sender", Map.of("data", "{\"message\":\"Second survey\"}")));
        // Read by notification id 1. Its intent carries the second message's raw data string, so
        // it is not reusing the first message's extras.
        Notification second = shadowOf(manager).getNotification(1);
        assertEquals("{\"message\":\"Second survey\"}", shadowOf(second.contentIntent).getSavedIntent().getStringExtra("data"));

        // A new token subscribes messaging to the renmetra-app topic.
        service.onNewToken("fresh-token");
        assertTrue(FirebaseMessaging.getInstance().topics.contains("renmetra-app"));
    }

    @Test
    public void hostResumePauseAndDestroyReachThePooledWebView() {
        // The activity registers itself as the view's host and resumes the view. Pause and destroy
        // then reach the view as well.
        ActivityController<RenmeTraWebViewActivity> controller = Robolectric.buildActivity(RenmeTraWebViewActivity.class).setup();
        RobustWebView view = controller.get().webView;
        assertSame(controller.get(), view.hostActivity);
        assertTrue(shadowOf(view).wasOnResumeCalled());
        assertFalse(shadowOf(view).wasOnPauseCalled());

        controller.pause();
        assertTrue(shadowOf(view).wasOnPauseCalled());
        controller.stop().destroy();
        assertTrue(shadowOf(view).wasDestroyCalled());
        // Destroy detaches the view and clears its listener and host references, while the pool
        // still holds a prepared view for the next host.
        assertNull(view.getParent());
        assertNull(view.webViewListener);
        assertNull(view.hostActivity);
        assertNotNull(WebViewPool.prepared);
    }
}
