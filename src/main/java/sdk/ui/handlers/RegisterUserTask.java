/*
 * Registers the user with the API on a background thread and has no callback. A body with sub_id
 * above zero sets IXTAREL_USER_REGISTERED_PREF to true. A zero or missing id, or an exception,
 * leaves the flag as it was.
 */
package sdk.ui.handlers;

import android.os.AsyncTask;

import com.ixtarel.sdk.entities.IxtarelUser;

import retrofit2.Response;

public class RegisterUserTask extends AsyncTask<Void, Void, Void> {
    public final SdkConfig client;

    public RegisterUserTask(SdkConfig client) {
        this.client = client;
    }

    @Override
    public Void doInBackground(Void... param) {
        try {
            Response<IxtarelUser> response = client.api.registerUser(client.apiKey, client.apiSecret, client.userId).execute();

            IxtarelUser user = response.body();
            if (user != null && user.getSub_id() > 0) {
                client.preferences.edit().putBoolean("IXTAREL_USER_REGISTERED_PREF", true).apply();
            }
        } catch (Exception ex) {
            client.defaultParams();
        }
        return null;
    }

    @Override
    public void onPostExecute(Void param) {
    }
}
