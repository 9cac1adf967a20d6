/*
 * Retrofit builds each call from these annotations. Publisher and user ids fill path segments, and
 * keys travel as query parameters. The survey call's extra filters are appended from a map.
 */
package app.surveys.sdk.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.adscendmedia.sdk.rest.model.Survey;

import app.surveys.sdk.api.request.SupportRequest;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The survey wall server's calls. Paths resolve against ApiClient's base URL.
 */
public interface ApiService {

    /**
     * Each map entry becomes one query parameter. A null map, or a null key or value in it, makes
     * Retrofit throw when the call is built.
     */
    @GET("publishers/{publisher}/users/{user}/surveys")
    Call<List<Survey>> getSurveys(@Path("publisher") String publisherId, @Path("user") String userId,
                                  @Query("secret_key") String secretKey, @QueryMap Map<String, String> parameters);

    /**
     * Each element of the answer is one JSON object decoded by Gson into a string-to-string map.
     */
    @GET("publishers/{publisher}/users/{user}/completed_surveys")
    Call<ArrayList<Map<String, String>>> getCompletedSurveys(@Path("publisher") String publisherId,
                                                             @Path("user") String userId, @Query("api_key") String apiKey);

    /**
     * The Gson converter writes the request as the JSON body.
     */
    @POST("publishers/{publisher}/support_requests")
    Call<Void> sendSupportRequest(@Path("publisher") String publisherId, @Query("api_key") String apiKey,
                                  @Body SupportRequest request);
}
