/*
 * Looks up the device's external IP on a background thread and stores the result through
 * SdkConfig.saveExternalIp. There is no callback, and onPostExecute does nothing.
 */
package sdk.ui.handlers;

import android.os.AsyncTask;

import com.ixtarel.sdk.entities.ExternalIpResponse;

import retrofit2.Response;

public class FetchExternalIpTask extends AsyncTask<Void, Void, Void> {
    public final SdkConfig client;

    public FetchExternalIpTask(SdkConfig client) {
        this.client = client;
    }

    @Override
    public Void doInBackground(Void... param) {
        try {
            // The wall.ip.url system property can replace the default lookup URL. The catch
            // swallows any exception from the call or the save.
            Response<ExternalIpResponse> response = client.api.getExternalIp(System.getProperty("wall.ip.url", "https://wall.adnetwork.example/ipsrv")).execute();
            SdkConfig.saveExternalIp(client, response.body());
        } catch (Exception ex) {
            client.defaultParams();
        }

        return null;
    }

    @Override
    public void onPostExecute(Void param) {
    }
}
