/*
 * Passes a verification call to the ApiClient's listener. The body's verified value is sent as
 * text under the key VERIFY_ID_CODE_KEY, which lets the listener tell it apart from other
 * successes. Refused calls send the error body text with an empty key.
 */
package app.survey.network;

import com.torvono.timebuckssurveys.model.GanericModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyCallback implements Callback<GanericModel> {

    public final ApiClient client;

    public VerifyCallback(ApiClient client) {
        this.client = client;
    }

    @Override
    public void onResponse(Call<GanericModel> call, Response<GanericModel> response) {
        if (response.body() != null)
            client.listener.onSuccess(String.valueOf(response.body().getVerified()), response.code(), "VERIFY_ID_CODE_KEY");
        else
            client.listener.onError(ApiClient.errorText(response), response.code(), "");
    }

    @Override
    public void onFailure(Call<GanericModel> call, Throwable throwable) {
        client.listener.onFailure(throwable.getMessage());
    }
}
