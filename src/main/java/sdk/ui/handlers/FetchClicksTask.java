/*
 * Runs the clicks call on AsyncTask's background thread, keeps the array in a field, and then
 * hands it to the callback on the main thread. The key, secret and user id are read from the
 * SdkConfig when the call runs, not when the task is built.
 */
package sdk.ui.handlers;

import android.os.AsyncTask;

import com.ixtarel.sdk.entities.IxtarelClick;
import sdk.ui.handlers.callbacks.ResponseCallback;

import retrofit2.Response;

/**
 * Loads the user's offer clicks in the background and passes them to the callback.
 */
public class FetchClicksTask extends AsyncTask<Void, Void, Void> {
    public final SdkConfig client;
    public final ResponseCallback<IxtarelClick[]> callback;

    /**
     * Starts empty, so a failure or an empty body hands the callback an empty array, never null.
     */
    public IxtarelClick[] clicks = new IxtarelClick[0];

    public FetchClicksTask(SdkConfig client, ResponseCallback<IxtarelClick[]> callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public Void doInBackground(Void... params) {
        try {
            // execute() blocks until the reply comes, which is why it runs in doInBackground.
            Response<IxtarelClick[]> response = client.api.getClicks(client.apiKey, client.apiSecret, client.userId).execute();

            // A reply without a body, such as one with a non-2xx status in Retrofit, leaves the
            // empty array in place.
            if (null != response && null != response.body()) {
                this.clicks = response.body();
            }
        } catch (Exception ex) {
            client.defaultParams();
        }
        return null;
    }

    @Override
    /* When thread finished execution, call listener method */
    public void onPostExecute(Void param) {
        this.callback.onResponse(this.clicks);
    }
}
