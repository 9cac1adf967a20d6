/*
 * Retrofit builds the implementation from these annotations. Each method returns a Call that sends
 * nothing until execute() or enqueue() runs it. Query parameters go in the URL, and a null query
 * value is left out.
 */
package sdk.ui.handlers;

import com.ixtarel.sdk.entities.ClaimForm;
import com.ixtarel.sdk.entities.ClaimResponse;
import com.ixtarel.sdk.entities.ExternalIpResponse;
import com.ixtarel.sdk.entities.IxtarelClaim;
import com.ixtarel.sdk.entities.IxtarelClick;
import com.ixtarel.sdk.entities.IxtarelOffer;
import com.ixtarel.sdk.entities.IxtarelPendingClaim;
import com.ixtarel.sdk.entities.IxtarelSurvey;
import com.ixtarel.sdk.entities.IxtarelSurveysProvider;
import com.ixtarel.sdk.entities.IxtarelUser;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The offer-wall server's calls, relative to SdkConfig's API address, and the two calls that go to
 * an address of their own (the external IP and the survey panel). Every wall call carries the
 * app's key and secret.
 */
public interface SdkApi {

    /**
     * The og query carries the origin argument. A null extraUserId or category is dropped from the
     * URL.
     */
    @GET("offers")
    Call<IxtarelOffer[]> getOffers(@Query("api_key") String apiKey, @Query("api_secret") String apiSecret,
                                   @Query("user_id") String userId, @Query("extra_user_id") String extraUserId,
                                   @Query("category") String category, @Query("ip") String ip,
                                   @Query("platform") String platform, @Query("og") String origin);

    @GET
    Call<ExternalIpResponse> getExternalIp(@Url String url);

    @GET("clicks")
    Call<IxtarelClick[]> getClicks(@Query("api_key") String apiKey, @Query("api_secret") String apiSecret,
                                   @Query("user_id") String userId);

    @GET("claims/pending")
    Call<IxtarelPendingClaim[]> getPendingClaims(@Query("api_key") String apiKey, @Query("api_secret") String apiSecret,
                                                 @Query("user_id") String userId);

    @GET("claims")
    Call<IxtarelClaim[]> getClaims(@Query("api_key") String apiKey, @Query("api_secret") String apiSecret,
                                   @Query("user_id") String userId);

    /**
     * ClaimForm is the request body. The scalars converter handles only strings and primitives, so
     * the form goes to Gson and is sent as JSON.
     */
    @POST("claims")
    Call<ClaimResponse> submitClaim(@Query("api_key") String apiKey, @Query("api_secret") String apiSecret,
                                    @Query("user_id") String userId, @Body ClaimForm form);

    /**
     * Form-encoded, so the key, secret and user id go in the request body, not in the URL as the
     * other wall calls send them.
     */
    @FormUrlEncoded
    @POST("users")
    Call<IxtarelUser> registerUser(@Field("api_key") String apiKey, @Field("api_secret") String apiSecret,
                                   @Field("user_id") String userId);

    /**
     * The only wall call that sends no user id.
     */
    @GET("surveys/providers")
    Call<IxtarelSurveysProvider[]> getSurveysProviders(@Query("api_key") String apiKey, @Query("api_secret") String apiSecret);

    /**
     * provider takes a provider key; FetchSurveysByProviderTask sends its providerKey here.
     */
    @GET("surveys")
    Call<IxtarelSurvey[]> getSurveysByProvider(@Query("api_key") String apiKey, @Query("api_secret") String apiSecret,
                                               @Query("user_id") String userId, @Query("provider") String provider);

    /** The panel answers with the bare text OK when it took the profile. */
    @FormUrlEncoded
    @POST
    Call<String> postProfile(@Url String url, @FieldMap Map<String, String> params);
}
