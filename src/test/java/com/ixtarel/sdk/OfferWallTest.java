/*
 * Robolectric tests that drive the offer wall, the support screen and the missing-points claim
 * form against the shared StandInServer, checking what each list shows and which intents and
 * requests leave each screen. Each helper builds an activity through Robolectric and then polls
 * with Wait.until, because every screen installs its adapter only after an asynchronous load.
 * Lists are then laid out so that view holders exist for their positions. claimForm chains
 * support() into a tap on a click's missing-points button, and fill and attachImage prepare that
 * form before it is sent. Server counters and stored claims are read as differences, and some
 * tests overwrite apiSecret or apiKey on the SdkConfig instance so that the server refuses a
 * request.
 */
package com.ixtarel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;
import com.renmetra.surveys.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;
import java.time.Duration;

import offers.OfferDetailDialog;
import sdk.ui.handlers.SdkConfig;
import standin.StandInServer;
import testing.Wait;

@RunWith(RobolectricTestRunner.class)
public class OfferWallTest {
    /**
     * Taken from StandInServer.shared() before every test; the request counts and pending claims
     * read from it are compared against values taken earlier in the same test.
     */
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.shared();
        app = RuntimeEnvironment.getApplication();
        // the platform creates the manifest's providers at start; Robolectric only on request
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /**
     * A RecyclerView creates view holders only during layout. Measuring with unspecified specs and
     * laying out into a 1080x1920 box binds every row that fits, so
     * findViewHolderForAdapterPosition stops returning null for those positions. Rows that fall
     * outside the box still have no holder. Returns the same list so calls can be chained.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Looks up a child view of the row bound at position. It throws a NullPointerException if that
     * row was never laid out, so callers run laidOut first.
     */
    private static TextView text(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * setup() runs create, start and resume, but the offers arrive asynchronously and the adapter
     * stays null until they do, so the wait marks the end of the first load.
     */
    private OfferWallActivity offerWall() {
        OfferWallActivity wall = Robolectric.buildActivity(OfferWallActivity.class, new Intent(app, OfferWallActivity.class)).setup().get();
        Wait.until(() -> wall.offersRecyclerView.getAdapter() != null);
        return wall;
    }

    /**
     * Under Robolectric, SupportActivity.start only records the intent, so the test takes it from
     * the application's shadow and builds the activity from it, keeping whatever extras start()
     * added.
     */
    private SupportActivity support() {
        SupportActivity.start(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class, intent).setup().get();
        // Both sides are null before the load, which would make the equality alone pass too early;
        // the null check waits for a real clicks adapter that is also the installed one.
        Wait.until(() -> support.offersRecyclerView.getAdapter() == support.clicksAdapter && support.clicksAdapter != null);
        return support;
    }

    /** The claim form for a click, opened from its missing-points button on the clicks tab. */
    private MissingPointsActivity claimForm(String uuid, int position) {
        SupportActivity support = support();
        RecyclerView clicks = laidOut(support.offersRecyclerView);
        // This confirms that the position still holds the expected click, so a change in the
        // server's click order fails here rather than claiming a different click.
        assertEquals(uuid, support.clicksAdapter.clicks[position].getUuid());
        clicks.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.missing_points_button).performClick();
        // The button starts the form from the support activity, so the intent is read from that
        // activity's shadow and not from the application's.
        Intent intent = shadowOf(support).getNextStartedActivity();
        assertEquals(MissingPointsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MissingPointsActivity.class, intent).setup().get();
    }

    /**
     * Clicks the first child of every question group, and the claim test expects each of these
     * choices to appear as a "Yes" answer in the posted description.
     */
    private static void fill(MissingPointsActivity form, String name, String email, String description) {
        form.claimUserName.setText(name);
        form.claimUserEmail.setText(email);
        form.claimDescription.setText(description);
        for (RadioGroup group : form.questionGroups) {
            group.getChildAt(0).performClick();
        }
    }

    /**
     * Tapping the attachment button asks for any image through ACTION_GET_CONTENT for a result.
     * The test registers a PNG stream under a content URI with the shadow resolver before it
     * delivers RESULT_OK with that URI, because the form opens the stream while it handles the
     * result.
     */
    private static void attachImage(MissingPointsActivity form) throws Exception {
        form.attachmentButton.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        Uri image = Uri.parse("content://media/external/images/7");
        shadowOf(form.getContentResolver()).registerInputStream(image, new FileInputStream("stubs/standin/wall-image.png"));
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
    }

    @Test
    public void offerWallShowsCardsOpensAnOfferAndSupportAndReloadsEachTab() {
        OfferWallActivity wall = offerWall();
        RecyclerView list = laidOut(wall.offersRecyclerView);
        // the first tab's categories: signups, quizz and trial offers of the stand-in
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Join the Recipe Club", text(list, 0, R.id.offer_title).getText().toString());
        assertEquals("821 coins", text(list, 2, R.id.offer_koins_reward).getText().toString());
        assertEquals(View.GONE, wall.noOffersView.getVisibility());
        assertEquals(View.GONE, wall.offersProgressBar.getVisibility());
        // the card's image comes from the server; Picasso delivers it 200 ms (of the paused clock) after the download
        ImageView image = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.offer_image);
        // The main looper's clock is paused, so nothing delayed ever runs on its own. Each poll
        // advances it 50 ms, and after four polls the 200 ms delivery has run and the drawable is
        // set.
        Wait.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return image.getDrawable() != null;
        });

        // The row's click shows an OfferDetailDialog, so the latest dialog is the one just opened.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        OfferDetailDialog dialog = (OfferDetailDialog) ShadowDialog.getLatestDialog();
        assertEquals("Join the Recipe Club", dialog.title.getText().toString());
        assertEquals("+ 150 coins", dialog.rewardText.getText().toString());
        // The open button starts an ACTION_VIEW intent for the offer's click URL and also
        // dismisses the dialog, which the isShowing check below confirms.
        dialog.openButton.performClick();
        Intent browser = shadowOf(wall).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://wall.offers.example/click?offer=101&subId2=extra-7&og=sdk-offerwall", browser.getDataString());
        assertFalse(dialog.isShowing());

        // only the last card has the support button
        assertEquals(View.GONE, text(list, 1, R.id.offers_support_button).getVisibility());
        text(list, 2, R.id.offers_support_button).performClick();
        assertEquals(SupportActivity.class.getName(), shadowOf(wall).getNextStartedActivity().getComponent().getClassName());
        // the last card's row, recycled for another offer, hides the button again
        RecyclerView.ViewHolder last = list.findViewHolderForAdapterPosition(2);
        // Binding position 1 into the holder that showed position 2 checks that each bind sets the
        // button's visibility again instead of keeping it from the earlier offer.
        list.getAdapter().bindViewHolder(last, 1);
        assertEquals(View.GONE, last.itemView.findViewById(R.id.offers_support_button).getVisibility());

        // Switching tabs installs a new adapter once that tab's offers load, so a changed adapter
        // reference marks the end of the load. The list is laid out again because the new rows
        // have not been bound yet.
        RecyclerView.Adapter first = list.getAdapter();
        wall.bottomNavigation.setSelectedItemId(R.id.action_mobile_apps);
        Wait.until(() -> list.getAdapter() != first);
        laidOut(list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Puzzle Tower", text(list, 0, R.id.offer_title).getText().toString());

        RecyclerView.Adapter apps = list.getAdapter();
        // The surveys tab returns no offers here, so no layout is needed: an empty adapter with
        // the no-offers view shown is the expected result.
        wall.bottomNavigation.setSelectedItemId(R.id.action_surveys);
        Wait.until(() -> list.getAdapter() != apps);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, wall.noOffersView.getVisibility());
    }

    @Test
    public void aRefusedKeyShowsNoOffers() {
        // With a secret the server refuses, the wall still installs an adapter, only an empty one,
        // so offerWall()'s wait still ends and the empty view is shown.
        SdkConfig.getInstance().apiSecret = "not-the-secret";
        OfferWallActivity wall = offerWall();
        assertEquals(0, wall.offersRecyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, wall.noOffersView.getVisibility());
    }

    @Test
    public void supportShowsClicksPendingAndAccreditedClaimsInTheirTabs() {
        SupportActivity support = support();
        RecyclerView list = laidOut(support.offersRecyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Join the Recipe Club", text(list, 0, R.id.offer_title).getText().toString());
        assertEquals("2025-12-15 12:00", text(list, 0, R.id.click_date).getText().toString());
        assertEquals(View.VISIBLE, text(list, 0, R.id.missing_points_button).getVisibility());
        // a credited click shows its status instead of the button
        assertEquals(View.GONE, text(list, 1, R.id.missing_points_button).getVisibility());
        assertEquals("Credited", text(list, 1, R.id.claim_Status).getText().toString());
        assertEquals(View.VISIBLE, text(list, 2, R.id.missing_points_message).getVisibility());
        // recycled for the claimable first click, a row drops the last row's message and another click's status
        RecyclerView.ViewHolder last = list.findViewHolderForAdapterPosition(2);
        RecyclerView.ViewHolder credited = list.findViewHolderForAdapterPosition(1);
        support.clicksAdapter.bindViewHolder(last, 0);
        support.clicksAdapter.bindViewHolder(credited, 0);
        assertEquals(View.GONE, last.itemView.findViewById(R.id.missing_points_message).getVisibility());
        assertEquals(View.GONE, credited.itemView.findViewById(R.id.claim_Status).getVisibility());

        support.bottomNavigation.setSelectedItemId(R.id.action_pending_claims);
        // The non-null check keeps the wait from passing while both the installed adapter and
        // pendingClaimsAdapter are still null.
        Wait.until(() -> list.getAdapter() != null && list.getAdapter() == support.pendingClaimsAdapter);
        laidOut(list);
        assertEquals("claim-pending-1", support.pendingClaimsAdapter.pendingClaims[0].getId());
        assertEquals("Music Streaming Trial", text(list, 0, R.id.offer_title).getText().toString());
        assertEquals("2025-12-12 13:00", text(list, 0, R.id.click_date).getText().toString());

        support.bottomNavigation.setSelectedItemId(R.id.action_accredited_claims);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter() == support.historyAdapter);
        laidOut(list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Capital Cities Quiz", text(list, 0, R.id.offer_title).getText().toString());
        assertEquals("2025-12-11 15:00", text(list, 0, R.id.click_date).getText().toString());
        assertEquals(View.GONE, support.noOffersView.getVisibility());
    }

    @Test
    public void claimFormShowsEachMissingFieldsErrorThenSendsAPendingClaimWithTheImage() throws Exception {
        // click-3 is claimed here only; the other tests leave click-1 unclaimed
        MissingPointsActivity form = claimForm("click-3", 2);
        // A count taken before the tap, so the later check sees exactly one new POST, from the
        // valid send. The empty send must post nothing.
        int posted = server.count("POST /wall/api/claims");
        // Sending the empty form marks every required field at once, including one error per
        // question group.
        form.sendButton.performClick();
        View[] errors = {form.claimUserNameError, form.emailError, form.claimDescriptionError, form.attachmentImageError};
        for (View error : errors) {
            assertEquals(View.VISIBLE, error.getVisibility());
        }
        for (View error : form.questionErrors) {
            assertEquals(View.VISIBLE, error.getVisibility());
        }

        attachImage(form);
        // The picked PNG is stored as a JPEG data URI, and that same string is later expected in
        // the posted attachments.
        assertTrue(form.attachmentData.startsWith("data:image/jpeg;base64,"));
        assertEquals(View.INVISIBLE, form.attachmentImageError.getVisibility());

        fill(form, "Sam Doe", "sam@example.com", "I reached level 5 and got nothing.");
        form.sendButton.performClick();
        // The progress screen appears as soon as the post starts. On success the form finishes
        // itself, which is what the wait below relies on.
        assertEquals(View.VISIBLE, form.progressScreen.getVisibility());
        assertEquals(View.INVISIBLE, form.emailError.getVisibility());
        Wait.until(form::isFinishing);
        assertEquals(posted + 1, server.count("POST /wall/api/claims"));
        assertEquals("Your claim was sent. It shows among your pending claims.", ShadowToast.getTextOfLatestToast());

        // Index 1 is read because the user already has one pending claim, shown on the pending
        // tab, and the new claim is stored after it.
        JsonObject claim = server.wall.pendingClaims("sdk-user-1").get(1).getAsJsonObject().getAsJsonObject("form");
        assertEquals("click-3", claim.get("click_uuid").getAsString());
        assertEquals("5001", claim.get("sub_id").getAsString());
        assertEquals(form.attachmentData, claim.getAsJsonArray("attachments").get(0).getAsString());
        // Each question group adds a numbered line with the chosen answer after the typed
        // description, one line per group in order.
        assertTrue(claim.get("description").getAsString().endsWith("\n1. Yes\n2. Yes\n3. Yes\n4. Yes\n5. Yes"));

        SupportActivity support = support();
        support.bottomNavigation.setSelectedItemId(R.id.action_pending_claims);
        Wait.until(() -> support.offersRecyclerView.getAdapter() == support.pendingClaimsAdapter && support.pendingClaimsAdapter != null);
        RecyclerView list = laidOut(support.offersRecyclerView);
        // The pending tab now lists the earlier claim and the new one, with the new one second.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Puzzle Tower", text(list, 1, R.id.offer_title).getText().toString());
    }

    @Test
    public void aRefusedClaimKeepsTheFormOpen() throws Exception {
        MissingPointsActivity form = claimForm("click-1", 0);
        attachImage(form);
        fill(form, "Sam Doe", "sam@example.com", "Nothing arrived.");
        // The key is changed only after the form is filled, so that only the send is refused. On
        // failure the progress screen hides and the activity stays open so the user can send
        // again.
        SdkConfig.getInstance().apiKey = "unknown-key";
        form.sendButton.performClick();
        Wait.until(() -> form.progressScreen.getVisibility() == View.GONE);
        assertEquals("Your claim could not be sent. Please try again.", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void claimFormWithoutAClickFinishes() {
        // Built without an intent that names a click, the form finishes during onCreate before it
        // binds its views, which leaves sendButton null.
        MissingPointsActivity form = Robolectric.buildActivity(MissingPointsActivity.class).setup().get();
        assertTrue(form.isFinishing());
        assertNull(form.sendButton);
    }
}
