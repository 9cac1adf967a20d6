package app.survey.network;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.survey.service.ApiService;
import app.survey.service.RetrofitProvider;

public class ApiClient {

    public ApiService service;
    public ResponseListener listener;

    public ApiClient(ResponseListener listener) {
        this.listener = listener;
        // Build the shared client once
        if (RetrofitProvider.retrofit == null) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            // Every ApiService path resolves against this base URL, which ends in a slash. The
            // system property app.api.url may point it elsewhere.
            retrofitBuilder.baseUrl(System.getProperty("app.api.url", "https://api.example/"));
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // BODY level writes full request and response bodies to the log.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient defaultClient = new OkHttpClient();
            // Copy the default client's settings into a new builder
            OkHttpClient.Builder clientBuilder = defaultClient.newBuilder();
            // Three separate 30-second limits are set below, so changing one leaves the others as
            // they are.
            clientBuilder.connectTimeout(30L, TimeUnit.SECONDS);
            clientBuilder.addNetworkInterceptor(new RetrofitProvider.RequestInterceptor());
            clientBuilder.readTimeout(30L, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(30L, TimeUnit.SECONDS);
            clientBuilder.retryOnConnectionFailure(true);
            clientBuilder.addInterceptor(loggingInterceptor);
            // A new client is built from the copied settings, so the default client itself is not
            // modified.
            retrofitBuilder.client(clientBuilder.build());
            // The Gson converter turns responses into the model types that the callbacks read.
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create(new Gson()));
            RetrofitProvider.retrofit = retrofitBuilder.build();
        }
        // Every ApiClient gets its own service from the one shared instance. The listener belongs
        // to each instance, so callbacks report to the object that built this client.
        service = RetrofitProvider.retrofit.create(ApiService.class);
    }

    /**
     * The text of a refused call's error body, or the reason it could not be read.
     */
    static String errorText(Response<?> response) {
        try {
            return response.errorBody().string();
        } catch (IOException e) {
            return e.getMessage();
        }
    }

    public interface ResponseListener {
        void onError(String error, long code, String key);
        void onSuccess(String body, long code, String key);
        void onFailure(String error);
    }
}
