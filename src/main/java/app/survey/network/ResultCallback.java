package app.survey.network;

import com.torvono.timebuckssurveys.model.GanericModel;

import w2.c0;
import w2.d;
import w2.f_2;

public class ResultCallback implements f_2<GanericModel> {

    public final ApiClient client;

    public ResultCallback(ApiClient client) {
        this.client = client;
    }

    @Override
    public void onResponse(d < GanericModel > call, c0 < GanericModel > response) {
        // Only the result field reaches the listener, converted to text. The key is empty on both
        // paths.
        if (response.b != null) {
            client.listener.onSuccess(String.valueOf(response.b.getResult()), response.a.e, "");
        } else {
            client.listener.onError(response.c.toString(), response.a.e, "");
        }
    }

    @Override
    public void onFailure(d < GanericModel > call, Throwable throwable) {
        // Only the throwable's message is forwarded, and that message can be null.
        client.listener.onFailure(throwable.getMessage());
    }
}
