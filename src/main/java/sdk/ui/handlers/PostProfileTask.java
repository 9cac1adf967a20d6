/*
 * Posts the demographic answers map to the panel endpoint on a background thread. The response
 * body goes to the callback on the UI thread as a String.
 */
package sdk.ui.handlers;

import android.os.AsyncTask;

import java.util.Map;
import sdk.ui.handlers.callbacks.ResponseCallback;

public class PostProfileTask extends AsyncTask<Void, Void, Void> {
    public final SdkConfig client;
    public final Map params;
    public final ResponseCallback<String> callback;

    public String response = "";

    public PostProfileTask(SdkConfig client, Map params, ResponseCallback<String> callback) {
        this.client = client;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public Void doInBackground(Void... param) {
        try {
            // The surveywall.panel.url system property can replace the default endpoint. response
            // stays the empty string if the call throws, and becomes null if the body is null.
            // ProfileSaveResponseListener treats both as a failed save.
            this.response = (String) client.api.postProfile(System.getProperty("surveywall.panel.url", "https://surveywall.adnetwork.example/api/panelist"), this.params).execute().body();
        } catch (Exception ex) {
            client.defaultParams();
        }
        return null;
    }

    @Override
    /* When thread finished execution, call listener method */
    public void onPostExecute(Void param) {
        this.callback.onResponse(this.response);
    }
}
