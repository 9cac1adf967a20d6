/*
 * A lazily built singleton wraps the survey wall's Retrofit service. Its static fields hold ids
 * read from resources, and a shared Session tracks view progress. Calls go out through enqueue,
 * and the generic Forward adapter turns every answer into a ResponseCallback status with data, or
 * 0 with the Throwable.
 */
package app.surveys.sdk.api;

import android.content.Context;

import java.util.Hashtable;

import app.ApplicationHolder;
import app.surveys.sdk.R;
import app.surveys.sdk.api.callback.ResponseCallback;
import app.surveys.sdk.api.request.SupportRequest;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The survey wall's client. The publisher's id, keys and the user's id ship with the app as
 * resources; the server's address is the system property surveys.api.url.
 */
public class ApiClient {

    /**
     * These static initializers run on first use of the class and need
     * ApplicationHolder.application already set. If it is not, class initialization fails with
     * ExceptionInInitializerError.
     */
    public static String publisherId = ApplicationHolder.application.getString(R.string.obroro_publisher_id);
    public static String apiKey = ApplicationHolder.application.getString(R.string.obroro_api_key);
    public static String secretKey = ApplicationHolder.application.getString(R.string.obroro_secret_key);
    public static String userId = ApplicationHolder.application.getString(R.string.obroro_user_id);

    private static ApiClient instance;
    /**
     * Created once with the class, so every caller of getSession shares the same progress.
     */
    private static final Session session = new Session();

    public final ApiService service;

    /**
     * Where the user is in the market-research views: the index of the last view filled in, the
     * survey list being view 1.
     */
    public static class Session {
        /**
         * Starts at 1 because the survey list counts as the first view filled.
         */
        public int lastFilledViewIndex = 1;

        /** The index of the view that many places after the last filled one. */
        public int getLastFilledViewIndex(int after) {
            // Adds the offset to the stored index. With lastFilledViewIndex 3 and after 2 it
            // returns 5, and a negative after counts backward.
            return lastFilledViewIndex + after;
        }
    }

    private ApiClient() {
        // The fallback ends in a slash, which Retrofit requires of a base URL.
        service = new Retrofit.Builder()
                .baseUrl(System.getProperty("surveys.api.url", "https://surveys-api.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public static Session getSession() {
        return session;
    }

    /** Loads the surveys open to the user; the callback gets a List of Survey on the main thread. */
    public void getSurveys(Context context, String publisherId, String secretKey, String userId,
                           Hashtable<String, String> queryParameters, ResponseCallback callback) {
        // The service wants the user before the secret key, so the arguments are reordered here to
        // match its path and query.
        service.getSurveys(publisherId, userId, secretKey, queryParameters).enqueue(new Forward<>(callback));
    }

    /** Sends a support request; the callback hears the answer on the main thread. */
    public void sendSupportRequest(SupportRequest request, String publisherId, String apiKey, ResponseCallback callback) {
        // The apiKey travels as the api_key query parameter, not in the body.
        service.sendSupportRequest(publisherId, apiKey, request).enqueue(new Forward<>(callback));
    }

    /** Hands a server's answer on to a ResponseCallback. */
    static final class Forward<T> implements Callback<T> {
        private final ResponseCallback callback;

        Forward(ResponseCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            if (response.isSuccessful()) {
                // For the Void call the body is null, and a 2xx with no body also passes null.
                callback.onSuccess(response.code(), response.body());
            } else {
                callback.onFailure(response.code(), response.message());
            }
        }

        /**
         * Called when no HTTP answer arrived at all, such as a network or decoding failure.
         */
        @Override
        public void onFailure(Call<T> call, Throwable t) {
            callback.onFailure(0, t);
        }
    }
}
