/*
 * Submits a claim form with the API credentials on a background thread. The parsed response goes
 * to the callback on the UI thread. response starts as null and stays null if the call throws, and
 * a null body also gives null, so callbacks receive null on failure.
 */
package sdk.ui.handlers;

import android.os.AsyncTask;

import com.ixtarel.sdk.entities.ClaimForm;
import com.ixtarel.sdk.entities.ClaimResponse;
import sdk.ui.handlers.callbacks.ResponseCallback;

public class SubmitClaimTask extends AsyncTask<Void, Void, Void> {
    public final SdkConfig client;
    public final ClaimForm form;
    public final ResponseCallback<ClaimResponse> callback;

    public ClaimResponse response = null;

    public SubmitClaimTask(SdkConfig client, ClaimForm form, ResponseCallback<ClaimResponse> callback) {
        this.client = client;
        this.form = form;
        this.callback = callback;
    }

    @Override
    public Void doInBackground(Void... params) {
        try {
            this.response = client.api.submitClaim(client.apiKey, client.apiSecret, client.userId, form).execute().body();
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
