package app.survey.network;

import com.torvono.timebuckssurveys.model.SurveyModel;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SurveyCallback implements Callback<List<SurveyModel>> {

    public final ApiClient client;

    public SurveyCallback(ApiClient client) {
        this.client = client;
    }

    @Override
    public void onResponse(Call<List<SurveyModel>> call, Response<List<SurveyModel>> response) {
        // A parsed body is turned back into JSON text for the listener. Otherwise the error body's
        // text is sent. Both paths pass response.code() as the code and an empty key.
        if (response.body() != null)
            client.listener.onSuccess(new Gson().toJson(response.body()), response.code(), "");
        else
            client.listener.onError(ApiClient.errorText(response), response.code(), "");
    }

    @Override
    public void onFailure(Call<List<SurveyModel>> call, Throwable throwable) {
        client.listener.onFailure(throwable.getMessage());
    }
}
