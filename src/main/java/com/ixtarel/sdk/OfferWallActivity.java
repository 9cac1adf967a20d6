/*
 * Shows an offer list whose content follows the bottom-navigation tab. Each tab calls loadOffers
 * with a comma-separated list of offer types; that shows the spinner, starts a FetchOffersTask
 * and, when its callback runs, installs a fresh OffersAdapter on the RecyclerView. onCreate loads
 * the first tab's type list, so the screen opens on general offers. The SdkConfig singleton
 * supplies the request settings and the spinner colour.
 */
package com.ixtarel.sdk;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixtarel.sdk.entities.IxtarelOffer;

import sdk.ui.handlers.FetchOffersTask;
import sdk.ui.handlers.SdkConfig;
import offers.OffersAdapter;
import sdk.ui.handlers.callbacks.ResponseCallback;
import sdk.ui.res.Anim;
import sdk.ui.res.Id;
import sdk.ui.res.Layout;

public class OfferWallActivity extends Activity implements BottomNavigationView.OnNavigationItemSelectedListener, OffersAdapter.OffersAdapterHost {

    public ProgressBar offersProgressBar;
    public View noOffersView;
    public BottomNavigationView bottomNavigation;
    public RecyclerView offersRecyclerView;
    public OffersAdapter offersAdapter;
    public LinearLayoutManager layoutManager;

    /**
     * Each call builds a new adapter instead of updating the old one, so switching tabs discards
     * the previous list; the empty view is hidden up front and shown again only when the response
     * array has no entries.
     */
    public final void loadOffers(String type){
        int color = SdkConfig.getInstance().primaryColor;
        offersProgressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        offersProgressBar.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        offersProgressBar.setVisibility(View.VISIBLE);
        noOffersView.setVisibility(View.GONE);
        new FetchOffersTask(SdkConfig.getInstance(), type, new ResponseCallback<IxtarelOffer[]>() {
            @Override
            public void onResponse(IxtarelOffer[] offers) {
                offersProgressBar.setVisibility(View.GONE);
                // OfferWallActivity.this fills both activity arguments, since it is a Context and
                // also implements OffersAdapterHost.
                offersAdapter = new OffersAdapter(offers, OfferWallActivity.this, OfferWallActivity.this);
                offersRecyclerView.setAdapter(offersAdapter);
                offersRecyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(offersRecyclerView.getContext(), Anim.layout_fall_down_animation));
                offersRecyclerView.getAdapter().notifyDataSetChanged();
                offersRecyclerView.scheduleLayoutAnimation();

                if(offers.length == 0){
                    noOffersView.setVisibility(View.VISIBLE);
                }
            }
        }).execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.offer_wall_activity);

        offersProgressBar = findViewById(Id.offers_progress_bar);
        noOffersView = findViewById(Id.no_offers_view);

        bottomNavigation = findViewById(Id.bottom_navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(this);

        layoutManager = new LinearLayoutManager(this);

        offersRecyclerView = findViewById(Id.offers_recycler_view);
        offersRecyclerView.setHasFixedSize(true);
        offersRecyclerView.setLayoutManager(layoutManager);

        // Same type list as the Id.action_offers tab, so the opening screen matches that tab.
        loadOffers("signups,quizz,trial,purchase,social,gambling");
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        if(item.getItemId() == Id.action_offers)
            loadOffers("signups,quizz,trial,purchase,social,gambling");
        else if(item.getItemId() == Id.action_mobile_apps)
            loadOffers("androidapps");
        else if(item.getItemId() == Id.action_surveys)
            loadOffers("dailysurveys,surveys");
        // Returning true lets the navigation view mark the tapped item as selected, even for an id
        // that none of the branches handles.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs right after onCreate, so the first fetch has already been started when this
        // refresh happens.
        SdkConfig.getInstance().refresh();
    }
}
