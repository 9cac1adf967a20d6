package app.survey.network;

import com.torvono.timebuckssurveys.model.SurveyModel;
import com.google.gson.Gson;

import java.util.List;

import w2.c0;
import w2.d;
import w2.f_2;

public class SurveyCallback implements f_2<List<SurveyModel>> {

    public final ApiClient client;

    public SurveyCallback(ApiClient client) {
        this.client = client;
    }

    @Override
    public void onResponse(d < List<SurveyModel> > call, c0 < List<SurveyModel> > response) {
        // A parsed body is turned back into JSON text for the listener. Otherwise the error body's
        // text is sent. Both paths pass response.a.e as the code and an empty key.
        if (response.b != null)
            client.listener.onSuccess(new Gson().toJson(response.b), response.a.e, "");
        else
            client.listener.onError(response.c.toString(), response.a.e, "");
    }

    @Override
    public void onFailure(d < List<SurveyModel> > call, Throwable throwable) {
        client.listener.onFailure(throwable.getMessage());
    }
}
