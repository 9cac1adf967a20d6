/*
 * A single static call fetches completed surveys through the ApiClient singleton's service. It
 * then reports to a SurveyCallback, which gets a simpler success or failure than ResponseCallback.
 */
package app.surveys.sdk.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.Map;

import app.surveys.sdk.api.ApiClient;
import app.surveys.sdk.util.SurveyCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The surveys that the user has completed, each a map of the survey's name to the currency earned.
 */
public final class CompletedSurveys {

    /**
     * Callbacks arrive on the main thread through Retrofit's enqueue.
     */
    public static void fetch(Context context, String publisherId, String apiKey, String userId, final SurveyCallback callback) {
        ApiClient.getInstance().service.getCompletedSurveys(publisherId, userId, apiKey)
                .enqueue(new Callback<ArrayList<Map<String, String>>>() {
                    @Override
                    public void onResponse(Call<ArrayList<Map<String, String>>> call, Response<ArrayList<Map<String, String>>> response) {
                        if (response.isSuccessful()) {
                            // A 2xx with an empty body passes null here.
                            callback.onSuccess(response.body());
                        } else {
                            // The status code is boxed, so onFailure's argument is an Integer here
                            // and a Throwable in the other failure path.
                            callback.onFailure(response.code());
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<Map<String, String>>> call, Throwable t) {
                        callback.onFailure(t);
                    }
                });
    }
}
