/*
 * One lazily built Retrofit service plus process-wide static ids and a shared UserProfile. Callers
 * get the singleton, then call its methods or use its service directly. Answers go back through a
 * ResponseCallback as an HTTP status with data, or as 0 with the Throwable.
 */
package app.offerwall.sdk.api;

import app.ApplicationHolder;
import app.offerwall.sdk.R;
import app.offerwall.sdk.api.callback.ResponseCallback;
import app.offerwall.sdk.api.model.SupportRequest;
import app.offerwall.sdk.api.model.UserProfile;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The offer wall's client. The publisher's ids ship with the app as resources; the server's address
 * is the system property offerwall.api.url. Holds the user's profile, which the survey steps fill.
 */
public class ApiClient {

    /**
     * These static initializers run on first use of the class and read
     * ApplicationHolder.application. It must already be set, or class initialization fails with
     * ExceptionInInitializerError.
     */
    public static String publisherId = ApplicationHolder.application.getString(R.string.obroro_publisher_id);
    public static String adwallId = ApplicationHolder.application.getString(R.string.obroro_adwall_id);
    public static String subId = ApplicationHolder.application.getString(R.string.obroro_sub_id);
    /**
     * One mutable profile per process, shared by every caller and changed in place.
     */
    public static UserProfile userProfile = new UserProfile();

    private static ApiClient instance;

    public final ApiService service;

    private ApiClient() {
        // The base URL comes from the system property or the fallback; Retrofit rejects a base URL
        // that does not end in a slash.
        service = new Retrofit.Builder()
                .baseUrl(System.getProperty("offerwall.api.url", "https://offers-api.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Synchronized so that two threads racing on first use cannot build two clients.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public static UserProfile getUserProfile() {
        return userProfile;
    }

    /** Sends a support request; the callback hears the answer on the main thread. */
    public void sendSupportRequest(SupportRequest request, String publisherId, String adwallId, ResponseCallback callback) {
        // enqueue returns at once, and on Android Retrofit runs these callbacks on the main
        // thread.
        service.sendSupportRequest(publisherId, adwallId, request).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    // The body type is Void, so success carries no data.
                    callback.onSuccess(response.code(), null);
                } else {
                    // A non-2xx answer passes its status code and HTTP reason phrase.
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // No HTTP answer at all: status 0 and the Throwable.
                callback.onFailure(0, t);
            }
        });
    }
}
