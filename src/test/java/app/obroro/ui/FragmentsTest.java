/*
 * Robolectric tests that start MarketResearchActivity with a screen extra, wait for the matching
 * fragment in market_research_container, give it a fixed size and drive its views while checking
 * what StandInServer.shared() recorded. The static fields of the two ApiClient classes are global
 * state. setUp resets the offerwall user profile and the session's lastFilledViewIndex, and
 * restoreKeys puts back the keys that tests break on purpose. Asynchronous work is awaited with
 * Wait.until, and the main looper is idled after clicks so that posted UI work runs before the
 * asserts.
 */
package app.obroro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.adscendmedia.sdk.ui.AnswersListActivity;
import com.adscendmedia.sdk.ui.MarketResearchActivity;
import com.adscendmedia.sdk.ui.OpenOfferView;
import com.adscendmedia.sdk.ui.SurveyView;
import com.adscendmedia.sdk.ui.TransactionView;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.renmetra.surveys.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.offerwall.sdk.api.model.UserProfile;
import app.surveys.sdk.api.ApiClient;
import standin.StandInServer;
import testing.Wait;

/** The survey and offer-history fragments in their host, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FragmentsTest {
    /**
     * The request line of the survey history load. server.count of it tells how many times the
     * list was fetched, which detects the reload after returning from a survey.
     */
    private static final String SURVEYS = "GET /history/surveys/publishers/4821/users/renmetra-user-1/surveys";
    private StandInServer server;
    private Application application;

    @Before
    public void setUp() throws Exception {
        // shared() gives one server to every test, so recorded requests pile up across tests. For
        // that reason tests compare against a size taken before acting, never against absolute
        // numbers.
        server = StandInServer.shared();
        application = RuntimeEnvironment.getApplication();
        // A fresh UserProfile, so answers saved by one test's profile screens do not leak into the
        // next.
        app.offerwall.sdk.api.ApiClient.userProfile = new UserProfile();
        // Resets lastFilledViewIndex to 1 before each test. One test raises it to
        // MarketResearchActivity.MAILING_ADDRESS so that the pre-tax question shows first.
        ApiClient.getSession().lastFilledViewIndex = 1;
    }

    @After
    public void restoreKeys() {
        // Tests set adwallId, apiKey, secretKey and userId to bad values to force refusals or an
        // empty list. Reading them back from string resources here undoes that even when a test
        // fails midway, since @After always runs.
        app.offerwall.sdk.api.ApiClient.adwallId = application.getString(R.string.obroro_adwall_id);
        ApiClient.apiKey = application.getString(R.string.obroro_api_key);
        ApiClient.secretKey = application.getString(R.string.obroro_secret_key);
        ApiClient.userId = application.getString(R.string.obroro_user_id);
    }

    private MarketResearchActivity host(String screen, String marketResearch) {
        // EXTRA_SCREEN picks the fragment: "history", "support" or "surveys". With "surveys", an
        // EXTRA_MARKET_RESEARCH of "1" opens the profile questions instead of the list, as the
        // mailing-address test shows.
        Intent intent = new Intent(application, MarketResearchActivity.class)
                .putExtra(MarketResearchActivity.EXTRA_SCREEN, screen)
                .putExtra(MarketResearchActivity.EXTRA_MARKET_RESEARCH, marketResearch);
        // setup() drives the activity through create, start, resume and visible, so the fragment
        // transaction has been issued when this returns.
        return Robolectric.buildActivity(MarketResearchActivity.class, intent).setup().get();
    }

    private static <T extends Fragment> T shown(MarketResearchActivity host, Class<T> type) {
        // Fragments are placed asynchronously, so this polls until the container holds the wanted
        // type; an earlier fragment of another type does not satisfy the wait.
        Wait.until(() -> type.isInstance(host.getSupportFragmentManager().findFragmentById(R.id.market_research_container)));
        T fragment = type.cast(host.getSupportFragmentManager().findFragmentById(R.id.market_research_container));
        // Robolectric views have no size until measured, and list and grid children are created
        // only during layout, so this pass is needed before rows are read by position.
        layout(fragment.requireView());
        return fragment;
    }

    private static void layout(View view) {
        // EXACTLY specs force a size of 1080 by 1920 pixels, large enough for the lists to create
        // the rows the tests read.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        // Idling runs anything posted during layout, such as adapter updates, before the test
        // reads the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    private static void type(Fragment fragment, int id, String text) {
        ((TextView) fragment.requireView().findViewById(id)).setText(text);
    }

    /**
     * Returns null when the TextInputLayout shows no error, which the tests assert to check that
     * an error was cleared or never set.
     */
    private static String error(Fragment fragment, int layoutId) {
        CharSequence error = ((TextInputLayout) fragment.requireView().findViewById(layoutId)).getError();
        return error == null ? null : error.toString();
    }

    private static void click(Fragment fragment, int id) {
        fragment.requireView().findViewById(id).performClick();
        // Idling lets click handlers that post work, such as validation or dialogs, finish before
        // the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a new dialog, returns its message and closes it with its button. */
    private static String answerDialog(Dialog before) {
        // before is the dialog that was latest earlier, so the wait is for a different one that is
        // showing. Pass null only while no dialog has appeared yet in the test; otherwise an old
        // dialog would match.
        Wait.until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // Clicking the positive button dismisses the dialog and lets the screen run what follows
        // it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    private OfferHistoryFragment historyWithFormOpen() {
        // Opens the history screen and taps the missing-credit button of the third row. The first
        // test shows that this offer opens the form rather than a dialog.
        OfferHistoryFragment history = shown(host("history", null), OfferHistoryFragment.class);
        Wait.until(() -> history.historyList.getAdapter() != null);
        layout(history.requireView());
        ((OpenOfferView) history.historyList.getChildAt(2)).missingCreditButton.performClick();
        return history;
    }

    @Test
    public void historyShowsOffersAndSendsAMissingCreditRequestForAnOldOpenOffer() {
        OfferHistoryFragment history = shown(host("history", null), OfferHistoryFragment.class);
        Wait.until(() -> history.historyList.getAdapter() != null);
        layout(history.requireView());
        ListView list = history.historyList;
        assertEquals(View.INVISIBLE, history.progressBar.getVisibility());
        // Three rows: a TransactionView first, then two OpenOfferViews, read by position below.
        assertEquals(3, list.getChildCount());
        assertTrue(list.getChildAt(0) instanceof TransactionView);
        assertEquals("Word Garden", ((TransactionView) list.getChildAt(0)).name.getText().toString());

        // five hours old: the dialog, and the history stays
        ((OpenOfferView) list.getChildAt(1)).missingCreditButton.performClick();
        assertEquals(application.getString(R.string.some_offers_take_longer), answerDialog(null));
        assertEquals(View.GONE, history.supportContainer.getVisibility());

        // thirty hours old: the form, filled in from the offer
        Dialog incomplete = ShadowDialog.getLatestDialog();
        ((OpenOfferView) list.getChildAt(2)).missingCreditButton.performClick();
        assertEquals(View.VISIBLE, history.supportContainer.getVisibility());
        assertEquals(View.GONE, history.offerHistoryContainer.getVisibility());
        assertEquals("Easy Savings", text(history, R.id.incomplete_offer_name));
        assertEquals("Open an account and fund it", text(history, R.id.incomplete_offer_description));
        assertEquals("+4,500.5", text(history, R.id.incomplete_offer_transaction_payout));
        // The date is checked only by its shape, two digits, two digits, four digits and then
        // hh:mm:ss, not by its value.
        assertTrue(text(history, R.id.open_offer_incomplete_transaction_date).matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d"));

        // The size before sending, so the wait below detects exactly one new request whatever
        // earlier tests sent to the shared server.
        int before = server.history.offerwallSupportRequests.size();
        type(history, R.id.support_name_input, "Ana Lima");
        type(history, R.id.support_email_input, "ana@mail.example");
        click(history, R.id.support_send_btn);
        Wait.until(() -> server.history.offerwallSupportRequests.size() == before + 1);
        assertEquals(application.getString(R.string.your_inquiry), answerDialog(incomplete));
        assertEquals(View.GONE, history.supportContainer.getVisibility());
        assertEquals(View.VISIBLE, history.offerHistoryContainer.getVisibility());

        JsonObject sent = server.history.offerwallSupportRequests.get(before);
        assertEquals("missingcredits", sent.get("category").getAsString());
        assertEquals("clk-9002", sent.get("clickId").getAsString());
        assertEquals("313", sent.get("offerId").getAsString());
        // With no message typed, the request still carries a message field, holding two single
        // quotes, which this pins down.
        assertEquals("''", sent.get("message").getAsString());
    }

    @Test
    public void missingCreditFormChecksItsFieldsInTurnAndShowsARefusal() {
        OfferHistoryFragment history = historyWithFormOpen();
        // typing the e-mail first flags no other field and keeps the focus
        type(history, R.id.support_email_input, "ana@");
        assertNull(error(history, R.id.fragment_support_name_layout));
        assertTrue(history.requireView().findViewById(R.id.support_email_input).hasFocus());
        // Clearing the e-mail makes the first send stop at the name, which is checked first.
        type(history, R.id.support_email_input, "");
        int before = server.history.offerwallSupportRequests.size();
        click(history, R.id.support_send_btn);
        // One error at a time: the name must pass before the e-mail is checked, and the e-mail
        // before the message, as the next steps show.
        assertEquals(application.getString(R.string.name_required), error(history, R.id.fragment_support_name_layout));

        type(history, R.id.support_name_input, "Ana Lima");
        click(history, R.id.support_send_btn);
        assertNull(error(history, R.id.fragment_support_name_layout));
        assertEquals(application.getString(R.string.email_required), error(history, R.id.fragment_support_email_layout));

        type(history, R.id.support_email_input, "ana@");
        click(history, R.id.support_send_btn);
        assertEquals(application.getString(R.string.valid_email_required), error(history, R.id.fragment_support_email_layout));

        type(history, R.id.support_email_input, "ana@mail.example");
        // 201 characters is one past the length that the 200-character step below accepts.
        type(history, R.id.support_message_input, "x".repeat(201));
        click(history, R.id.support_send_btn);
        assertEquals(application.getString(R.string.comments_should_not_be_greater), error(history, R.id.fragment_support_message_layout));
        // None of the failed sends reached the server.
        assertEquals(before, server.history.offerwallSupportRequests.size());

        // 200 characters pass; a wrong adwall is refused and the form stays
        type(history, R.id.support_message_input, "x".repeat(200));
        // An adwall id of "0" makes the server refuse; the form stays open and no request is
        // recorded. restoreKeys resets the id afterwards.
        app.offerwall.sdk.api.ApiClient.adwallId = "0";
        click(history, R.id.support_send_btn);
        assertEquals(application.getString(R.string.requesting_support_ticket_has_failed), answerDialog(null));
        assertEquals(View.VISIBLE, history.supportContainer.getVisibility());
        assertEquals(before, server.history.offerwallSupportRequests.size());
    }

    /**
     * position indexes the subjectSpinner entries. Here 1 leads to the 24-hours question, the date
     * and the offer name, and 3 to a plain message form.
     */
    private SupportFragment supportWithSubject(int position) {
        SupportFragment support = shown(host("support", null), SupportFragment.class);
        // The layout pass after setSelection is what lets the spinner report the selection, so the
        // subject's fields are shown before the test reads them.
        support.subjectSpinner.setSelection(position);
        layout(support.requireView());
        return support;
    }

    @Test
    public void supportFormAsksThe24HoursQuestionAndSendsTheDate() {
        SupportFragment support = supportWithSubject(1);
        assertEquals(View.VISIBLE, support.twentyFourHoursRoot.getVisibility());
        assertEquals(View.GONE, support.sendButton.getVisibility());
        // No hides the send button and shows unableText; only Yes reveals the date button and the
        // offer-name field.
        support.noRadio.performClick();
        assertEquals(View.VISIBLE, support.unableText.getVisibility());
        assertEquals(View.GONE, support.sendButton.getVisibility());
        support.yesRadio.performClick();
        assertEquals(View.GONE, support.unableText.getVisibility());
        assertEquals(View.VISIBLE, support.dateButton.getVisibility());
        assertEquals(View.VISIBLE, support.offerNameLayout.getVisibility());

        support.nameInput.setText("Ana Lima");
        support.emailInput.setText("ana@mail.example");
        support.offerNameInput.setText("Meal Box");
        support.messageInput.setText("No credit yet");
        int before = server.history.surveysSupportRequests.size();
        // Sending without a date sends nothing; instead the date button turns red and shows a
        // prompt.
        support.sendButton.performClick();
        assertEquals("Please tap here to select date", support.dateButton.getText().toString());
        assertEquals(Color.RED, support.dateButton.getCurrentTextColor());

        support.dateButton.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so month 0 appears as 01 on the button and in
        // completedDate.
        picker.updateDate(2026, 0, 9);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The button shows month, day and two-digit year separated by slashes, while completedDate
        // is sent as year-month-day.
        assertEquals("01/09/26", support.dateButton.getText().toString());
        assertEquals(Color.BLACK, support.dateButton.getCurrentTextColor());

        support.sendButton.performClick();
        Wait.until(() -> server.history.surveysSupportRequests.size() == before + 1);
        // picker is the last dialog before sending, so the wait is for the reply dialog that
        // follows it.
        assertEquals(application.getString(R.string.your_inquiry), answerDialog(picker));
        JsonObject sent = server.history.surveysSupportRequests.get(before);
        assertEquals("1", sent.get("subject").getAsString());
        assertEquals("2026-01-09", sent.get("completedDate").getAsString());
        assertEquals("Meal Box", sent.get("offerName").getAsString());
        // A successful send clears the fields, restores the date prompt and resets the subject to
        // position 0. After a layout pass, that hides the 24-hours section.
        assertEquals("", support.nameInput.getText().toString());
        assertEquals(application.getString(R.string.date_completed), support.dateButton.getText().toString());
        layout(support.requireView());
        assertEquals(0, support.subjectSpinner.getSelectedItemPosition());
        assertEquals(View.GONE, support.twentyFourHoursRoot.getVisibility());
    }

    @Test
    public void supportFormChecksItsFieldsAndKeepsThemWhenNotSent() {
        // Subject 3 shows the message field but not the offer name, so the checks run name,
        // e-mail, then message.
        SupportFragment support = supportWithSubject(3);
        assertEquals(View.VISIBLE, support.messageLayout.getVisibility());
        assertFalse(support.offerNameLayout.getVisibility() == View.VISIBLE);
        int before = server.history.surveysSupportRequests.size();
        support.sendButton.performClick();
        assertEquals(application.getString(R.string.name_required), error(support, R.id.fragment_support_name_layout));

        support.nameInput.setText("Ana Lima");
        support.sendButton.performClick();
        assertEquals(application.getString(R.string.email_required), error(support, R.id.fragment_support_email_layout));
        support.emailInput.setText("ana.mail.example");
        support.sendButton.performClick();
        assertEquals(application.getString(R.string.valid_email_required), error(support, R.id.fragment_support_email_layout));
        support.emailInput.setText("ana@mail.example");
        support.sendButton.performClick();
        assertEquals(application.getString(R.string.message_required), error(support, R.id.fragment_support_message_layout));
        assertEquals(before, server.history.surveysSupportRequests.size());

        // a refused request shows the no-connection dialog and keeps what was typed
        support.messageInput.setText("The survey froze");
        // A wrong apiKey makes the server refuse. The screen answers with check_internet and keeps
        // the typed text.
        ApiClient.apiKey = "wrong";
        support.sendButton.performClick();
        assertEquals(application.getString(R.string.check_internet), answerDialog(null));
        assertEquals("The survey froze", support.messageInput.getText().toString());
        assertEquals(before, server.history.surveysSupportRequests.size());

        // with a missing-credit subject the offer name is asked for after the date
        support.subjectSpinner.setSelection(1);
        layout(support.requireView());
        support.yesRadio.performClick();
        // Calling the listener directly, with no picker view, sets the date without opening a
        // dialog.
        support.dateSetListener.onDateSet(null, 2026, 0, 9);
        support.sendButton.performClick();
        assertEquals(application.getString(R.string.offer_name_required), error(support, R.id.fragment_support_offername_layout));
    }

    /** The user leaves the screen before the answer arrives. */
    private static void leaveThenAwaitTheAnswer(Fragment fragment, BooleanSupplier sent) {
        // commitNow removes the fragment synchronously, so its view is gone before the server
        // answers.
        fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitNow();
        Wait.until(sent);
        // Once the request is counted, a further 300 ms gives the reply time to arrive. The test
        // passes if handling that reply for a removed fragment throws nothing.
        long answered = System.currentTimeMillis() + 300;
        Wait.until(() -> System.currentTimeMillis() > answered);
    }

    @Test
    public void answersToASendArrivingAfterTheUserLeftAreDropped() {
        String supportRequests = "POST /history/surveys/publishers/4821/support_requests";
        // Runs once with the real key, for a success reply, and once with "wrong", for a refusal,
        // so both answer paths meet a removed fragment.
        for (String key : new String[] {ApiClient.apiKey, "wrong"}) {
            ApiClient.apiKey = key;
            SupportFragment support = supportWithSubject(3);
            support.nameInput.setText("Ana Lima");
            support.emailInput.setText("ana@mail.example");
            support.messageInput.setText("The survey froze");
            int before = server.count(supportRequests);
            support.sendButton.performClick();
            // Waits on server.count rather than the recorded list, because a refused request is
            // counted but not kept in surveysSupportRequests.
            leaveThenAwaitTheAnswer(support, () -> server.count(supportRequests) == before + 1);
        }

        OfferHistoryFragment history = historyWithFormOpen();
        type(history, R.id.support_name_input, "Ana Lima");
        type(history, R.id.support_email_input, "ana@mail.example");
        int before = server.history.offerwallSupportRequests.size();
        history.requireView().findViewById(R.id.support_send_btn).performClick();
        leaveThenAwaitTheAnswer(history, () -> server.history.offerwallSupportRequests.size() == before + 1);
    }

    @Test
    public void surveyListOpensASurveyAndToastsCompletedSurveysOnReturn() throws Exception {
        MarketResearchActivity host = host("surveys", null);
        SurveyListFragment list = shown(host, SurveyListFragment.class);
        Wait.until(() -> list.surveys.size() == 2);
        // Loading the list also registers the device: the server keeps the advertising id under
        // the user id.
        assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(application).getId(), server.history.devices.get("renmetra-user-1"));
        assertEquals(View.GONE, list.progressBar.getVisibility());
        GridView grid = list.requireView().findViewById(R.id.obroro_fragment_survey_list_collectionview);
        layout(list.requireView());
        // The second grid cell, which exists only after layout because GridView creates its
        // children during layout.
        assertEquals("Travel plans", ((SurveyView) grid.getChildAt(1)).name.getText().toString());

        ((SurveyView) grid.getChildAt(1)).startButton.performClick();
        // Starting a survey opens its URL with ACTION_VIEW for a result, so the return to the list
        // can be simulated with receiveResult.
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://surveys.example/take/s-102", started.getDataString());

        int loads = server.count(SURVEYS);
        // Even a cancelled result makes the list fetch the surveys again and toast each survey it
        // finds completed.
        shadowOf(host).receiveResult(started, Activity.RESULT_CANCELED, null);
        Wait.until(() -> server.count(SURVEYS) == loads + 1 && list.surveys.size() == 2);
        // Exactly two toasts, one per completed survey, each naming the survey and its currency.
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast("Breakfast choices has been completed with currency 45"));
        assertTrue(ShadowToast.showedToast("Streaming services has been completed with currency 90"));

        click(list, R.id.obroro_logo_root);
        Intent logo = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, logo.getAction());
        assertEquals("http://adscendmedia.com/publishers", logo.getDataString());
    }

    @Test
    public void surveyListShowsRetryAfterAFailureAndNotAvailableWhenEmpty() {
        // A wrong secretKey makes the first load fail. That shows retry, the failure text and the
        // image, and hides the progress bar.
        ApiClient.secretKey = "wrong";
        SurveyListFragment list = shown(host("surveys", null), SurveyListFragment.class);
        Wait.until(() -> list.retryButton.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, list.failedText.getVisibility());
        assertEquals(View.VISIBLE, list.whoopsImage.getVisibility());
        assertEquals(View.GONE, list.progressBar.getVisibility());

        // Restoring the key before retry lets the second load succeed and hide the retry button.
        ApiClient.secretKey = application.getString(R.string.obroro_secret_key);
        list.retryButton.performClick();
        Wait.until(() -> list.surveys.size() == 2);
        assertEquals(View.GONE, list.retryButton.getVisibility());
        assertEquals(View.GONE, list.notAvailableText.getVisibility());

        // An unknown userId gets an empty list from the server, which shows notAvailableText;
        // restoreKeys sets userId back.
        ApiClient.userId = "nobody";
        SurveyListFragment empty = shown(host("surveys", null), SurveyListFragment.class);
        Wait.until(() -> empty.notAvailableText.getVisibility() == View.VISIBLE);
        assertTrue(empty.surveys.isEmpty());
    }

    @Test
    public void mailingAddressContinuesOnlyWhenCompleteAndKeepsTheFields() {
        MarketResearchActivity host = host("surveys", "1");
        MailingAddressFragment mailing = shown(host, MailingAddressFragment.class);
        assertEquals("Question 1", text(mailing, R.id.obroro_fragment_mailing_address_questionno));
        Button next = mailing.requireView().findViewById(R.id.obroro_fragment_mailing_address_continuebtn);
        assertFalse(next.isEnabled());
        type(mailing, R.id.obroro_fragment_mailing_address_input_1, "12 Elm Street");
        type(mailing, R.id.obroro_fragment_mailing_address_city, "Springfield");
        type(mailing, R.id.obroro_fragment_mailing_address_state, "IL");
        // A zip of only spaces does not count as filled, so the button stays disabled until real
        // digits are typed.
        type(mailing, R.id.obroro_fragment_mailing_zip_state, "  ");
        assertFalse(next.isEnabled());
        type(mailing, R.id.obroro_fragment_mailing_zip_state, "62704");
        assertTrue(next.isEnabled());

        // Continue saves the fields into the offerwall UserProfile. address2 was never typed and
        // is stored as an empty string, not null.
        next.performClick();
        UserProfile profile = app.offerwall.sdk.api.ApiClient.getUserProfile();
        assertEquals("12 Elm Street", profile.address1);
        assertEquals("", profile.address2);
        assertEquals("62704", profile.zip);
        PreTaxIncomeFragment preTax = shown(host, PreTaxIncomeFragment.class);
        assertEquals("Question 2", text(preTax, R.id.obroro_fragment_pretax_income_questionno));

        // Previous goes back to the mailing address with its fields still filled and the button
        // enabled; pressing previous again leaves the profile for the survey list.
        click(preTax, R.id.obroro_fragment_pretax_income_previousbtn);
        MailingAddressFragment again = shown(host, MailingAddressFragment.class);
        assertEquals("Springfield", text(again, R.id.obroro_fragment_mailing_address_city));
        assertTrue(again.requireView().findViewById(R.id.obroro_fragment_mailing_address_continuebtn).isEnabled());
        click(again, R.id.obroro_fragment_mailing_address_previousbtn);
        shown(host, SurveyListFragment.class);
    }

    @Test
    public void preTaxIncomeKeepsTheAnswerListsPickAndContinuesToTheSurveys() {
        // Starting with MAILING_ADDRESS as the last filled view makes the pre-tax question the
        // first one shown.
        ApiClient.getSession().lastFilledViewIndex = MarketResearchActivity.MAILING_ADDRESS;
        MarketResearchActivity host = host("surveys", "1");
        PreTaxIncomeFragment preTax = shown(host, PreTaxIncomeFragment.class);
        String[] questions = application.getResources().getStringArray(R.array.market_research_questions);
        // The question text is entry 2 of market_research_questions.
        assertEquals(questions[2], text(preTax, R.id.obroro_fragment_pretax_income_question));
        assertFalse(preTax.continueButton.isEnabled());

        // The answer button starts AnswersListActivity for a result. The test builds that activity
        // from the same intent and feeds its result back by hand.
        preTax.answerButton.performClick();
        Intent asked = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(AnswersListActivity.class.getName(), asked.getComponent().getClassName());
        AnswersListActivity answers = Robolectric.buildActivity(AnswersListActivity.class, asked).setup().get();
        layout(answers.list);
        // Picks row 3, so incomes[3] becomes the button text and 3 becomes the profile's
        // preTaxIndex.
        answers.list.performItemClick(answers.list.getChildAt(3), 3, 3);
        shadowOf(host).receiveResult(asked, shadowOf(answers).getResultCode(), shadowOf(answers).getResultIntent());

        String[] incomes = application.getResources().getStringArray(R.array.survey_profile_pretax_income);
        assertEquals(incomes[3], preTax.answerButton.getText().toString());
        assertEquals(3, app.offerwall.sdk.api.ApiClient.getUserProfile().preTaxIndex);
        assertTrue(preTax.continueButton.isEnabled());

        // the picked answer is checked when the list opens again; continue ends the profile
        preTax.answerButton.performClick();
        // The reopened list receives the saved pick as selected_answer, so it can show that answer
        // checked.
        assertEquals(3, shadowOf(host).getNextStartedActivityForResult().intent.getIntExtra("selected_answer", -1));
        // Continue returns to the survey list without the market-research flag and records
        // PRE_TAX_INCOME as the last filled view.
        preTax.continueButton.performClick();
        SurveyListFragment list = shown(host, SurveyListFragment.class);
        assertNull(list.marketResearchFlag);
        Wait.until(() -> list.surveys.size() == 2);
        assertEquals(MarketResearchActivity.PRE_TAX_INCOME, ApiClient.getSession().lastFilledViewIndex);
    }
}
