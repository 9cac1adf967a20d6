/*
 * Fetches the survey providers on a background thread using only the API key and secret. A
 * non-null result is saved through SdkConfig.saveProviders and then handed to the callback on the
 * UI thread. On a null body or an exception, the callback receives the initial empty array, which
 * ProvidersResponseListener treats as no surveys.
 */
package sdk.ui.handlers;

import android.os.AsyncTask;

import com.ixtarel.sdk.entities.IxtarelSurveysProvider;
import sdk.ui.handlers.callbacks.ResponseCallback;

import retrofit2.Response;

public class FetchSurveysProvidersTask extends AsyncTask<Void, Void, Void> {
    public final SdkConfig client;
    public final ResponseCallback<IxtarelSurveysProvider[]> callback;

    public IxtarelSurveysProvider[] providers = new IxtarelSurveysProvider[0];

    public FetchSurveysProvidersTask(SdkConfig client, ResponseCallback<IxtarelSurveysProvider[]> callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public Void doInBackground(Void... param) {
        try {
            Response<IxtarelSurveysProvider[]> response = client.api.getSurveysProviders(client.apiKey, client.apiSecret).execute();

            if (null != response && null != response.body()) {
                this.providers = response.body();
                // The save runs on the background thread, so it finishes before onPostExecute
                // calls the callback.
                SdkConfig.saveProviders(client, this.providers);
            }
        } catch (Exception ex) {
            client.defaultParams();
        }
        return null;
    }

    @Override
    /* When thread finished execution, call listener method */
    public void onPostExecute(Void param) {
        this.callback.onResponse(this.providers);
    }
}
