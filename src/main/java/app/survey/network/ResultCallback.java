/*
 * Passes the result of a GanericModel call to the ApiClient's listener. A parsed body goes to
 * onSuccess with its result as text, a refused call goes to onError with the error body text, and
 * a transport failure goes to onFailure with the exception message.
 */
package app.survey.network;

import com.torvono.timebuckssurveys.model.GanericModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResultCallback implements Callback<GanericModel> {

    public final ApiClient client;

    public ResultCallback(ApiClient client) {
        this.client = client;
    }

    @Override
    public void onResponse(Call<GanericModel> call, Response<GanericModel> response) {
        if (response.body() != null) {
            client.listener.onSuccess(String.valueOf(response.body().getResult()), response.code(), "");
        } else {
            client.listener.onError(ApiClient.errorText(response), response.code(), "");
        }
    }

    @Override
    public void onFailure(Call<GanericModel> call, Throwable throwable) {
        client.listener.onFailure(throwable.getMessage());
    }
}
