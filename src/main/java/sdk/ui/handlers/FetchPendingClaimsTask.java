/*
 * Fetches the pending claims with the SdkConfig's key, secret and user id on a background thread,
 * then hands the result to the callback on the main thread. The callback is called once per run,
 * whether the call succeeded or not.
 */
package sdk.ui.handlers;

import android.os.AsyncTask;

import com.ixtarel.sdk.entities.IxtarelPendingClaim;
import sdk.ui.handlers.callbacks.ResponseCallback;

import retrofit2.Response;

/**
 * Loads the user's pending claims in the background and passes them to the callback.
 */
public class FetchPendingClaimsTask extends AsyncTask<Void, Void, Void> {
    public final SdkConfig client;
    public final ResponseCallback<IxtarelPendingClaim[]> callback;

    /**
     * Starts empty, so a failure or an empty body hands the callback an empty array, never null.
     */
    public IxtarelPendingClaim[] pendingClaims = new IxtarelPendingClaim[0];

    public FetchPendingClaimsTask(SdkConfig client, ResponseCallback<IxtarelPendingClaim[]> callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public Void doInBackground(Void... params) {
        try {
            // Retrofit's execute() sends the request on this thread and throws on a network
            // failure; pendingClaims then keeps its empty array.
            Response<IxtarelPendingClaim[]> response = client.api.getPendingClaims(client.apiKey, client.apiSecret, client.userId).execute();

            if (null != response && null != response.body()) {
                this.pendingClaims = response.body();
            }
        } catch (Exception ex) {
            client.defaultParams();
        }
        return null;
    }

    @Override
    /* When thread finished execution, call listener method */
    public void onPostExecute(Void param) {
        // Runs on the main thread, so a callback such as PendingClaimsResponseListener can change
        // views.
        this.callback.onResponse(this.pendingClaims);
    }
}
