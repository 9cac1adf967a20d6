/*
 * Loads offers for one category on a background thread and delivers them to the callback on the UI
 * thread. If SdkConfig reports no stored external IP, it first fetches one and saves it. It then
 * sends that IP to getOffers together with the key, secret, user id, optional extra id and
 * category. offers stays an empty array unless a non-null body arrives, so any failure reaches the
 * callback as an empty list.
 */
package sdk.ui.handlers;

import android.os.AsyncTask;

import com.ixtarel.sdk.entities.ExternalIpResponse;
import com.ixtarel.sdk.entities.IxtarelOffer;
import sdk.ui.handlers.callbacks.ResponseCallback;

import java.util.Map;

import retrofit2.Response;

public class FetchOffersTask extends AsyncTask<Void, Void, Void> {
    public final SdkConfig client;
    public final String category;
    public final ResponseCallback<IxtarelOffer[]> callback;

    public IxtarelOffer[] offers = new IxtarelOffer[0];

    public FetchOffersTask(SdkConfig client, String category, ResponseCallback<IxtarelOffer[]> callback) {
        this.client = client;
        this.category = category;
        this.callback = callback;
    }

    @Override
    public Void doInBackground(Void... params) {
        try {
            // The IP is read from preferences first and replaced only when hasExternalIp reports
            // that none is stored.
            String externalIp = client.preferences.getString("EXTERNAL_IP_PREF_KEY", "");
            if (!SdkConfig.hasExternalIp(client)) {
                // get external ip
                Response<ExternalIpResponse> response = client.api.getExternalIp(System.getProperty("wall.ip.url", "https://wall.adnetwork.example/ipsrv")).execute();
                // A null body throws here and skips the offers request. The catch then leaves
                // offers empty.
                externalIp = response.body().getIp();
                SdkConfig.saveExternalIp(client, response.body());
            }

            // A missing extra id is sent as an empty string, never as null.
            String extraUserId = client.extraId != null ? client.extraId : "";

            Response<IxtarelOffer[]> response = client.api.getOffers(client.apiKey, client.apiSecret, client.userId,
                    extraUserId, this.category, externalIp, "android", "sdk-offerwall").execute();

            if (null != response && null != response.body()) {
                this.offers = response.body();
            }
        } catch (Exception ex) {
            Map<String, String> errorParams = client.defaultParams();
            errorParams.put("category", this.category);
        }
        return null;
    }

    @Override
    /* When thread finished execution, call listener method */
    public void onPostExecute(Void param) {
        this.callback.onResponse(this.offers);
    }
}
