/*
 * Asks the wall for the surveys of the provider key given at construction, on a background thread,
 * and passes the array to the callback on the main thread once done. An AsyncTask executes only
 * once, so another fetch needs a new task.
 */
package sdk.ui.handlers;

import android.os.AsyncTask;

import com.ixtarel.sdk.entities.IxtarelSurvey;
import sdk.ui.handlers.callbacks.ResponseCallback;

import retrofit2.Response;

/**
 * Loads one provider's surveys for the user in the background and passes them to the callback.
 */
public class FetchSurveysByProviderTask extends AsyncTask<Void, Void, Void> {
    public final SdkConfig client;
    public final String providerKey;
    public final ResponseCallback<IxtarelSurvey[]> callback;

    /**
     * Starts empty, so a failure or an empty body hands the callback an empty array, never null.
     */
    public IxtarelSurvey[] surveys = new IxtarelSurvey[0];

    public FetchSurveysByProviderTask(SdkConfig client, String providerKey, ResponseCallback<IxtarelSurvey[]> callback) {
        this.client = client;
        this.providerKey = providerKey;
        this.callback = callback;
    }

    @Override
    public Void doInBackground(Void... params) {
        try {
            // providerKey goes out as the provider query; Retrofit leaves a null key out of the
            // URL.
            Response<IxtarelSurvey[]> response = client.api.getSurveysByProvider(client.apiKey, client.apiSecret, client.userId, providerKey).execute();

            if (null != response && null != response.body()) {
                // An error status leaves body() null in Retrofit, so surveys keeps its empty
                // start.
                this.surveys = response.body();
            }
        } catch (Exception ex) {
            client.defaultParams();
        }
        return null;
    }

    @Override
    /* When thread finished execution, call listener method */
    public void onPostExecute(Void param) {
        this.callback.onResponse(this.surveys);
    }
}
