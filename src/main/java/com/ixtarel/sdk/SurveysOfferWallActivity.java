/*
 * Loads a list of survey providers for this screen, either from the network or from a copy cached
 * in SdkConfig's SharedPreferences. onCreate binds the views, shows the spinner, then either
 * starts FetchSurveysProvidersTask or decodes the cached JSON with Gson. Both paths end at the
 * same ProvidersResponseListener, which receives this activity. dismissProgress offers a static
 * way to hide the spinner.
 */
package com.ixtarel.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixtarel.sdk.entities.IxtarelSurvey;
import com.ixtarel.sdk.entities.IxtarelSurveysProvider;

import java.util.ArrayList;

import sdk.ui.handlers.FetchSurveysProvidersTask;
import sdk.ui.handlers.SurveysSupportClickListener;
import sdk.ui.handlers.ProvidersResponseListener;
import sdk.ui.handlers.SdkConfig;
import survey.ui.SurveyListAdapter;
import sdk.ui.res.Id;
import sdk.ui.res.Layout;

public class SurveysOfferWallActivity extends Activity implements SurveyListAdapter.SurveyClickListener {

    public ProgressBar surveysProgressBar;
    public View noSurveysView;
    public LinearLayout surveysList;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public int providerCount;
    public int providersFinished;
    public View supportButton;
    public ArrayList<IxtarelSurvey> surveys = new ArrayList<>();

    /**
     * Static wrapper over hideProgress for callers that hold only a reference to the activity.
     */
    public static void dismissProgress(SurveysOfferWallActivity activity){
        activity.hideProgress();
    }

    public static void start(Context context){
        Intent intent = new Intent(context, SurveysOfferWallActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Also hides the empty-surveys view, so no empty state shows while loading.
     */
    public final void showProgress()
    {
        int color = SdkConfig.getInstance().primaryColor;
        surveysProgressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        surveysProgressBar.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        surveysProgressBar.setVisibility(View.VISIBLE);
        noSurveysView.setVisibility(View.GONE);
    }

    public final void hideProgress()
    {
        surveysProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.surveys_offer_wall_activity);

        surveysProgressBar = findViewById(Id.surveys_progress_bar);
        surveysList = findViewById(Id.surveys_list);
        supportButton = findViewById(Id.surveys_support_button);
        noSurveysView = findViewById(Id.no_surveys_view);

        layoutManager = new LinearLayoutManager(this);

        recyclerView = findViewById(Id.surveys_recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        supportButton.setOnClickListener(new SurveysSupportClickListener(this));

        showProgress();
        SdkConfig sdkConfig = SdkConfig.getInstance();
        ProvidersResponseListener listener = new ProvidersResponseListener(this);

        // A stored provider list is reused while it is less than a week old
        boolean shouldRequest = true;
        SharedPreferences preferences = sdkConfig.preferences;
        // The cache counts only when preferences exist and the stored response is non-empty;
        // otherwise shouldRequest stays true.
        if(preferences != null && !TextUtils.isEmpty(preferences.getString("SURVEYS_REQUEST_RESPONSE_PREF_KEY", ""))){
            long requestDate = sdkConfig.preferences.getLong("SURVEYS_REQUEST_DATE_PREF_KEY", 0L);
            // A stored date of 0L means none was saved and forces a request. Example: a response
            // stored 3 days ago gives 259200 seconds, under 604800, so the cache is used; at
            // exactly 7 days, 604800 is not less, so a new request runs.
            if(requestDate != 0L && (System.currentTimeMillis() - requestDate) / 1000L < 604800L){
                shouldRequest = false;
            }
        }

        if(shouldRequest){
            // The task gets the same listener that the cached path calls directly, so both paths
            // share one handler.
            new FetchSurveysProvidersTask(sdkConfig, listener).execute();
        }
        else {
            // Starts as an empty array, so if parsing throws, the listener gets an empty array.
            IxtarelSurveysProvider[] providers = new IxtarelSurveysProvider[0];
            try {
                providers = new Gson().fromJson(sdkConfig.preferences.getString("SURVEYS_REQUEST_RESPONSE_PREF_KEY", ""), IxtarelSurveysProvider[].class);
            }
            catch (Exception e) {
                // an unreadable stored list is treated as empty
            }
            // Runs the listener before onCreate returns, on the same thread.
            listener.onResponse(providers);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SdkConfig.getInstance().refresh();
    }
}
