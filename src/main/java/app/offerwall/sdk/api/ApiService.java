/*
 * Retrofit builds the calls from these annotations. Ids fill URL path segments, and request bodies
 * are written through the Gson converter that ApiClient installs.
 */
package app.offerwall.sdk.api;

import java.util.List;

import com.adscendmedia.sdk.rest.model.Transaction;

import app.offerwall.sdk.api.model.SupportRequest;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The offer wall server's calls. Paths resolve against ApiClient's base URL.
 */
public interface ApiService {

    /**
     * A null publisher or adwall id makes Retrofit throw when it builds the call, while a null
     * subId just leaves sub_id out of the query.
     */
    @GET("publishers/{publisher}/adwalls/{adwall}/transactions")
    Call<List<Transaction>> getTransactions(@Path("publisher") String publisherId, @Path("adwall") String adwallId,
                                            @Query("sub_id") String subId);

    /**
     * The request is serialized to JSON as the POST body. The answer has no body to read.
     */
    @POST("publishers/{publisher}/adwalls/{adwall}/support_requests")
    Call<Void> sendSupportRequest(@Path("publisher") String publisherId, @Path("adwall") String adwallId,
                                  @Body SupportRequest request);
}
