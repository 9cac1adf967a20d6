package app.survey.network;

import com.torvono.timebuckssurveys.model.GanericModel;

import w2.c0;
import w2.d;
import w2.f_2;

public class VerifyCallback implements f_2<GanericModel> {

    public final ApiClient client;

    public VerifyCallback(ApiClient client) {
        this.client = client;
    }

    @Override
    public void onResponse(d < GanericModel > call, c0 < GanericModel > response) {
        // Success is tagged with "VERIFY_ID_CODE_KEY" so a shared listener can tell verification
        // results from others. Errors use an empty key.
        if (response.b != null)
            client.listener.onSuccess(String.valueOf(response.b.getVerified()), response.a.e, "VERIFY_ID_CODE_KEY");
        else
            client.listener.onError(response.c.toString(), response.a.e, "");
    }

    @Override
    public void onFailure(d < GanericModel > call, Throwable throwable) {
        client.listener.onFailure(throwable.getMessage());
    }
}
