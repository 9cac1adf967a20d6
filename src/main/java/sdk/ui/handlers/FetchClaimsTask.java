/*
 * Fetches the user's claims on a background thread with a blocking Retrofit call, then passes them
 * to the callback on the UI thread in onPostExecute. claims starts as an empty array and is
 * replaced only by a non-null response body. After an exception or an empty response, the callback
 * therefore receives an empty array rather than null.
 */
package sdk.ui.handlers;

import android.os.AsyncTask;

import com.ixtarel.sdk.entities.IxtarelClaim;
import sdk.ui.handlers.callbacks.ResponseCallback;

import retrofit2.Response;

public class FetchClaimsTask extends AsyncTask<Void, Void, Void> {
    public final SdkConfig client;
    public final ResponseCallback<IxtarelClaim[]> callback;

    public IxtarelClaim[] claims = new IxtarelClaim[0];

    public FetchClaimsTask(SdkConfig client, ResponseCallback<IxtarelClaim[]> callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public Void doInBackground(Void... params) {
        try {
            Response<IxtarelClaim[]> response = client.api.getClaims(client.apiKey, client.apiSecret, client.userId).execute();

            if (null != response && null != response.body()) {
                this.claims = response.body();
            }
        } catch (Exception ex) {
            // The map returned by defaultParams is discarded here, and claims keeps its empty
            // default.
            client.defaultParams();
        }
        return null;
    }

    @Override
    /* When thread finished execution, call listener method */
    public void onPostExecute(Void param) {
        this.callback.onResponse(this.claims);
    }
}
