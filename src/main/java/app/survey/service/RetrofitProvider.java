/*
 * Static holder for a shared Retrofit instance and the interceptor that sets headers on its
 * requests.
 */
package app.survey.service;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import retrofit2.Retrofit;

/**
 * Holds the one Retrofit instance that every ApiClient shares.
 */
public final class RetrofitProvider {

    /**
     * Null until some caller assigns it.
     */
    public static Retrofit retrofit;

    /**
     * Asks the app server for JSON on every request.
     */
    public static final class RequestInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            // header() replaces any Accept header already on the request rather than adding a
            // second one.
            return chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build());
        }
    }
}
