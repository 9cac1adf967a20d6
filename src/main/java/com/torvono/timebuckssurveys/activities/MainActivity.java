/*
 * Builds two two-column grids, one for survey cards and one for the TapResearch and AdGate tiles.
 * Surveys load through the app server with the saved placement code. Callbacks come back through
 * ResponseListener into onSuccess, onError or onFailure, and each dismisses the progress first.
 * Survey clicks open WebViewActivity through a result launcher, and ad clicks start the chosen
 * third-party wall.
 */
package com.torvono.timebuckssurveys.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adgatemedia.sdk.classes.AdGateMedia;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetra.surveys.R;
import com.tapr.sdk.TRPlacement;
import com.tapr.sdk.TapResearch;
import com.torvono.timebuckssurveys.helper.RenmeTraSurveysApp;
import com.torvono.timebuckssurveys.model.AdsModel;
import com.torvono.timebuckssurveys.model.SurveyModel;

import java.util.ArrayList;
import java.util.Arrays;

import app.survey.adapter.AdsAdapter;
import app.survey.adapter.SurveyAdapter;
import app.survey.network.ApiClient;
import app.survey.network.SurveyCallback;
import app.survey.ui.BaseProgressActivity;
import app.survey.ui.OfferWallClosedListener;
import app.survey.ui.OfferWallFailureListener;
import app.survey.ui.OfferWallSuccessListener;
import app.survey.ui.TapResearchPlacementListener;

/**
 * Survey cards of the verified code, two to a row, and the ad tiles that open the TapResearch survey
 * wall and the AdGate offer wall. A started survey that asks for it reloads the list on return.
 */
public class MainActivity extends BaseProgressActivity implements ApiClient.ResponseListener,
        SurveyAdapter.OnSurveyClickListener, AdsAdapter.OnAdClickListener {
    public RecyclerView surveyRecyclerView;
    public RecyclerView adsRecyclerView;
    public ApiClient apiClient;
    public TRPlacement tapResearchPlacement;
    public boolean isTapResearchInitialized;
    public ActivityResultLauncher<Intent> surveyLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        surveyRecyclerView = findViewById(R.id.survey_rv);
        surveyRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adsRecyclerView = findViewById(R.id.ads_rv);
        adsRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The tile names must match the TapResearch check in onAdClicked; any other name opens
        // AdGate.
        adsRecyclerView.setAdapter(new AdsAdapter(this, Arrays.asList(
                new AdsModel(R.drawable.ad_tap_research, "TapResearch"),
                new AdsModel(R.drawable.ad_adgate, "AdGate"))));

        // Registered in onCreate because an activity-result launcher must be registered before the
        // activity starts.
        surveyLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // Reloads only when the returned intent carries the flag set to true; no data or a
            // false flag leaves the list as it is.
            if (result.getData() != null && result.getData().getBooleanExtra("IS_NEEDED_TO_RELOAD_API", false)) {
                loadSurveys();
            }
        });

        // Built before loadSurveys, which reads its service.
        apiClient = new ApiClient(this);
        loadSurveys();
    }

    public final void loadSurveys() {
        showProgress("Loading ...");
        // The saved placement code is the user's code for the server.
        apiClient.service.getSurveys(RenmeTraSurveysApp.preferences.getString("PLACEMENT_IDENTIFIER_CODE_KEY"))
                .enqueue(new SurveyCallback(apiClient));
    }

    @Override
    public void onSuccess(String body, long code, String key) {
        dismissProgress();
        // Gson decodes the raw JSON body into survey models with a TypeToken, since a generic list
        // type cannot be given as a plain class.
        ArrayList<SurveyModel> surveys = new Gson().fromJson(body, new TypeToken<ArrayList<SurveyModel>>() {}.getType());
        // Each successful load replaces the adapter and its list.
        surveyRecyclerView.setAdapter(new SurveyAdapter(this, surveys));
    }

    @Override
    public void onError(String error, long code, String key) {
        dismissProgress();
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(String error) {
        dismissProgress();
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    /**
     * The flag is put on the launching intent, and the result callback looks for it on the
     * returned intent.
     */
    public void onSurveyClicked(int position, String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("ADS_WV_CODE_KEY", url);
        intent.putExtra("IS_NEEDED_TO_RELOAD_API", true);
        surveyLauncher.launch(intent);
    }

    public void onAdClicked(int position, String adName) {
        String userId = RenmeTraSurveysApp.preferences.getString("PLACEMENT_IDENTIFIER_CODE_KEY");
        if (adName.equals("TapResearch")) {
            showProgress("Loading ...");
            // The progress shown here is for the placement setup that TapResearchPlacementListener
            // hears.
            TapResearch.getInstance().initPlacement(getString(R.string.TAP_RESEARCH_PLACEMENT_ID),
                    new TapResearchPlacementListener(this));
        } else {
            AdGateMedia adGateMedia = AdGateMedia.getInstance();
            // Load and show are called back to back. Success, failure and close each go to their
            // own listener class.
            adGateMedia.loadOfferWall(this, getString(R.string.ADGATE_WALL_CODE), userId, null,
                    new OfferWallSuccessListener(this), new OfferWallFailureListener(this));
            adGateMedia.showOfferWall(this, new OfferWallClosedListener(this));
        }
    }
}
