/*
 * Lists the user's clicks and claims in three bottom-navigation tabs that share one RecyclerView,
 * one spinner and one empty view. The clicks tab is filled by loadClicks through its own callback;
 * the pending and accredited claim tabs show the spinner and pass the result to listener objects
 * that receive this activity. The static hideProgress and animateRecyclerView take the activity or
 * view as an argument, so code outside the class can finish a load the same way loadClicks does.
 * onCreate opens on the clicks tab.
 */
package com.ixtarel.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixtarel.sdk.entities.IxtarelClick;

import sdk.ui.handlers.ClaimsResponseListener;
import sdk.ui.handlers.FetchClaimsTask;
import sdk.ui.handlers.FetchClicksTask;
import sdk.ui.handlers.FetchPendingClaimsTask;
import sdk.ui.handlers.PendingClaimsResponseListener;
import sdk.ui.handlers.SdkConfig;
import claims.ClaimsAdapter;
import claims.ClicksAdapter;
import claims.PendingClaimsAdapter;
import sdk.ui.handlers.callbacks.ResponseCallback;
import sdk.ui.res.Anim;
import sdk.ui.res.Id;
import sdk.ui.res.Layout;

public class SupportActivity extends Activity implements BottomNavigationView.OnNavigationItemSelectedListener, ClicksAdapter.ClicksAdapterHost {

    public ProgressBar offersProgressBar;
    public View noOffersView;
    public BottomNavigationView bottomNavigation;
    public RecyclerView offersRecyclerView;
    public ClicksAdapter clicksAdapter;
    public PendingClaimsAdapter pendingClaimsAdapter;
    public ClaimsAdapter historyAdapter;
    public LinearLayoutManager layoutManager;

    /**
     * Only hides the spinner; unlike showProgress it leaves the empty view alone, so showing that
     * view for an empty result is up to the caller.
     */
    public static void hideProgress(SupportActivity activity){
        activity.offersProgressBar.setVisibility(View.GONE);
    }

    // Restarts the fall-down layout animation after the adapter content changed
    public static void animateRecyclerView(SupportActivity activity, RecyclerView recyclerView){
        recyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), Anim.layout_fall_down_animation));
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity Context, such as the application context, start
     * this screen.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, SupportActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Must run after onCreate has bound offersProgressBar and noOffersView, because showProgress
     * uses both; a new ClicksAdapter replaces whatever adapter the previous tab left.
     */
    public final void loadClicks(){
        showProgress();
        new FetchClicksTask(SdkConfig.getInstance(), new ResponseCallback<IxtarelClick[]>() {
            @Override
            public void onResponse(final IxtarelClick[] clicks) {
                hideProgress(SupportActivity.this);
                // The activity serves as the ClicksAdapterHost, with its resources passed
                // alongside.
                clicksAdapter = new ClicksAdapter(clicks, SupportActivity.this, getResources());
                offersRecyclerView.setAdapter(clicksAdapter);
                animateRecyclerView(SupportActivity.this, offersRecyclerView);

                if(clicks.length == 0){
                    noOffersView.setVisibility(View.VISIBLE);
                }
            }
        }).execute();
    }

    /**
     * Shared by all three tabs; hiding the empty view here clears a leftover empty message from
     * the previous tab before the new request runs.
     */
    public final void showProgress(){
        int color = SdkConfig.getInstance().primaryColor;
        offersProgressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        offersProgressBar.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        offersProgressBar.setVisibility(View.VISIBLE);
        noOffersView.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.support_activity);

        offersProgressBar = findViewById(Id.offers_progress_bar);
        noOffersView = findViewById(Id.no_offers_view);

        bottomNavigation = findViewById(Id.bottom_navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(this);

        layoutManager = new LinearLayoutManager(this);

        offersRecyclerView = findViewById(Id.offers_recycler_view);
        offersRecyclerView.setHasFixedSize(true);
        offersRecyclerView.setLayoutManager(layoutManager);

        loadClicks();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        if(item.getItemId() == Id.action_clicks) {
            loadClicks();
        }
        else if(item.getItemId() == Id.action_pending_claims) {
            showProgress();
            new FetchPendingClaimsTask(SdkConfig.getInstance(), new PendingClaimsResponseListener(SupportActivity.this)).execute();
        }
        else if(item.getItemId() == Id.action_accredited_claims) {
            showProgress();
            new FetchClaimsTask(SdkConfig.getInstance(), new ClaimsResponseListener(SupportActivity.this)).execute();
        }
        // True keeps the tapped item selected even when no branch matches its id.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the shared configuration on every return to the screen; it does not reload the
        // current tab.
        SdkConfig.getInstance().refresh();
    }
}
