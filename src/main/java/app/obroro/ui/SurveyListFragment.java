/*
 * Shows a grid of surveys inside a host activity that must implement SurveyListListener. Each view
 * creation starts AdIdTask, which reads the advertising ID in the background. It then either asks
 * the host to show a research step or calls loadSurveys, which sends the ID and the optional
 * argument parameters to the API. Tapping a survey opens its click URL with request code 1. On
 * return, completed surveys are fetched and toasted, and the list is emptied and loaded again. The
 * loading flag, set when a load starts, makes start buttons ignore taps.
 */
package app.obroro.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.surveys.sdk.R;
import app.surveys.sdk.api.ApiClient;
import app.surveys.sdk.ui.CompletedSurveys;
import app.surveys.sdk.ui.SurveyListListener;
import app.surveys.sdk.util.LogUtil;
import app.surveys.sdk.util.SurveyCallback;

import com.adscendmedia.sdk.rest.model.Survey;
import com.adscendmedia.sdk.ui.MarketResearchActivity;
import com.adscendmedia.sdk.ui.SurveyView;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SurveyListFragment extends Fragment
{
    /**
     * Only the value "1", in any case, routes to the research step; null or any other value loads
     * surveys. Nothing in this class sets it.
     */
    public String marketResearchFlag = null;
    /**
     * This fragment supports interaction through this interface.
     */
    public SurveyListListener interactionListener;

    public final String tag = LogUtil.makeTag(SurveyListFragment.class.getSimpleName());

    // Passed on the initialization of this fragment
    public Hashtable<String, String> optionalParams = new Hashtable<>();

    /**
     * Flag for loading
     */
    public boolean loading;
    /**
     * Written by AdIdTask on its background thread and left empty when the lookup throws.
     * loadSurveys reads its length, so it must be set before a load starts.
     */
    public String advertisingId;

    // Components
    public SurveyAdapter adapter;
    public TextView notAvailableText;
    public ProgressBar progressBar;
    public Button retryButton;
    public TextView failedText;
    public ImageView whoopsImage;

    /**
     * Backing list of the adapter. It is created in onCreateView and emptied before each reload
     * after a survey returns.
     */
    public ArrayList<Survey> surveys;

    // Async Task for getting AD ID
    public AdIdTask adIdTask;

    // Helpers -------------------------------------------------------------------------------------

     /**
     * Requests the surveys for the list.
     *
     * @param fragment survey list fragment
     */
    public static void loadSurveys(final SurveyListFragment fragment) {
        // Marks a load as running so start taps are ignored; this method never clears the flag.
        fragment.loading = true;
        ApiClient apiClient = ApiClient.getInstance();

        // Query parameters: device ad ID plus the optional params
        Hashtable<String, String> queryParameters = new Hashtable<>();

        // The device entry is added only for a non-empty ID; when AdIdTask fell back to "", the
        // query carries only the optional params. Those are merged afterwards, so an optional
        // "device" entry would replace the ID.
        if (fragment.advertisingId.length() > 0) {
            queryParameters.put("device", fragment.advertisingId);
        }
        queryParameters.putAll(fragment.optionalParams);

        // Start API call
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.retryButton.setVisibility(View.GONE);
        fragment.failedText.setVisibility(View.GONE);
        fragment.whoopsImage.setVisibility(View.GONE);

        apiClient.getSurveys(fragment.getContext(), ApiClient.publisherId,
                ApiClient.secretKey, ApiClient.userId,
                queryParameters, new SurveyLoadCallback(fragment));
    }

    /**
     * Adapter for displaying each survey.
     */
    public class SurveyAdapter extends ArrayAdapter<Survey> {

        public SurveyAdapter(Context context, int res, List<Survey> surveys) {
            super(context, res, surveys);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses a recycled SurveyView when the grid passes one, or inflates a new one without
            // a parent; either way it is rebound to this position's survey.
            SurveyView surveyView = (SurveyView) convertView;
            if (surveyView == null) {
                surveyView = (SurveyView) LayoutInflater
                        .from(getContext())
                        .inflate(R.layout.obroro_surveys_list_item, null);
            }
            surveyView.setModel(getItem(position));

            // The listener is replaced on every bind, so a recycled view always starts the survey
            // at its current position. Request code 1 is the one onActivityResult waits for.
            surveyView.startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (loading) {
                        return;
                    }

                    // Get model at adapter position
                    Survey model = getItem(position);

                    Log.d("clicked url: ", model.clickURL);

                    // Start desired activity
                    Intent surveyIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(model.clickURL));
                    startActivityForResult(surveyIntent, 1);
                }
            });

            return surveyView;
        }

    }

    /**
     * AsyncTask to get the Google Services ad ID and assign it to a
     * member variable of SurveyListFragment.
     */
    public class AdIdTask extends AsyncTask<Void, Void, String> {

        @Override
        public String doInBackground(Void... voids) {
            // Runs off the main thread, as the advertising ID lookup requires. Any exception, such
            // as missing Play services, leaves advertisingId as an empty string, so loadSurveys
            // can still run.
            try {
                //Get Ad Id from Google Services
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getContext());
                advertisingId = adInfo.getId();

            } catch (Exception e) {
                // Ad ID unavailable; surveys are still requested without it
                Log.d(tag, "Could not retrieve Google Services AdID");
                advertisingId = "";
            }

            return advertisingId;
        }

        @Override
        public void onPostExecute(String adId) {
            // Runs on the main thread. Flag "1" hands control to the host, which is cast to
            // MarketResearchActivity and shown a step index taken from the session. Every other
            // case loads surveys unless the task was cancelled.
            if (marketResearchFlag != null) {
                if (marketResearchFlag.equalsIgnoreCase("1")) {
                    MarketResearchActivity mrActivity = (MarketResearchActivity) getActivity();
                    mrActivity.showStep(ApiClient.getSession().getLastFilledViewIndex(1), true);
                } else {
                    if (!isCancelled()) {
                        loadSurveys(SurveyListFragment.this);
                    }
                }
            } else {
                if (!isCancelled()) {
                    loadSurveys(SurveyListFragment.this);
                }
            }
        }
    }

    // Overridden Methods --------------------------------------------------------------------------


    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Throws at attach time when the host lacks the listener, so such a host cannot show this
        // fragment at all.
        if (context instanceof SurveyListListener) {
            interactionListener = (SurveyListListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement SurveyListInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

        if (args != null) {
            // Fetch params bundle
            String paramStr = args.getString("request_optional_params");

            if (paramStr != null) {
                // Deserialize params bundle if provided
                Gson gson = new Gson();
                // Gson turns the JSON object into a raw Hashtable that replaces the default empty
                // table; a missing string keeps the default.
                this.optionalParams = gson.fromJson(paramStr, Hashtable.class);
            }

        } // Else use default parameters
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Back from a survey: report completions, then reload the list
        if (requestCode == 1) {
            // Runs for any result code once a survey opened with request code 1 returns.
            SurveyCallback surveyCallback = new SurveyCallback() {
                @Override
                public void onFailure(Object error) {
                    Log.d("ObroroMediaWrapper","getCompletedSurveys onFailure()");
                }

                @Override
                public void onSuccess(ArrayList<Map<String, String>> completedSurveys) {
                    // Each entry's key and value are shown in a toast and then removed, so every
                    // map is empty when the loop ends.
                    for (Map<String, String> aMap : completedSurveys) {
                        for(Iterator<Map.Entry<String, String>> it = aMap.entrySet().iterator(); it.hasNext(); ) {
                            Map.Entry<String, String> entry = it.next();
                            Toast.makeText(SurveyListFragment.this.getContext(), entry.getKey() + " has been completed with currency "
                                    + entry.getValue(), Toast.LENGTH_SHORT).show();
                            it.remove();
                        }
                    }
                    // The list is cleared and redrawn empty before the reload refills it.
                    surveys.clear();
                    adapter.notifyDataSetChanged();
                    loadSurveys(SurveyListFragment.this);
                }
            };
            CompletedSurveys.fetch(getContext(), ApiClient.publisherId, ApiClient.apiKey, ApiClient.userId,
                    surveyCallback);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.obroro_fragment_survey_list, container, false);
        // Prepare components
        GridView gridView = (GridView) v.findViewById(
                R.id.obroro_fragment_survey_list_collectionview);
        notAvailableText = (TextView) v.findViewById(
                R.id.obroro_fragment_survey_list_not_available);
        progressBar = (ProgressBar) v.findViewById(
                R.id.obroro_fragment_survey_list_progressbar);
        retryButton = (Button) v.findViewById(R.id.obroro_fragment_survey_list_retrybtn);
        failedText = (TextView) v.findViewById(R.id.obroro_fragment_survey_list_failed);
        whoopsImage = (ImageView) v.findViewById(R.id.obroro_fragment_survey_list_whoops);

        ViewGroup obroroLogoRoot = (ViewGroup) v.findViewById(R.id.obroro_logo_root);
        obroroLogoRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a fixed web page in the browser.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://adscendmedia.com/publishers")));            }
        });

        // Initialize adapter
        surveys = new ArrayList<>();
        // Resource id 0 is passed because getView inflates its own item layout instead of the one
        // ArrayAdapter would use.
        adapter = new SurveyAdapter(getContext(), 0, surveys);

        // Wire up
        gridView.setAdapter(adapter);
        // A new task starts with every view creation. Its result triggers the first load, so the
        // grid stays empty until the ID lookup finishes.
        adIdTask = new AdIdTask(); // Init and start
        adIdTask.execute();

        // Listen to retry button
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry reuses the stored advertising ID and parameters.
                loadSurveys(SurveyListFragment.this);
            }
        });

        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        interactionListener = null;
        // A cancelled AsyncTask calls onCancelled instead of onPostExecute, so no load follows.
        // The background step may still write advertisingId.
        adIdTask.cancel(true); // Cancel ongoing ad ID task
    }
}
