/*
 * The app server's three calls, each taking the user's code. Gson decodes the answers into
 * GanericModel, or into a list of SurveyModel.
 */
package app.survey.service;

import com.torvono.timebuckssurveys.model.GanericModel;
import com.torvono.timebuckssurveys.model.SurveyModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app server's calls. Paths resolve against ApiClient's base URL.
 */
public interface ApiService {

    /**
     * FormUrlEncoded sends code and device_token as form fields in the POST body, not in the URL.
     */
    @FormUrlEncoded
    @POST("verify_code")
    Call<GanericModel> verifyCode(@Field("code") String code, @Field("device_token") String deviceToken);

    /**
     * Here the code travels as a query parameter of a GET.
     */
    @GET("verify_id")
    Call<GanericModel> verifyValidId(@Query("code") String code);

    @GET("surveys")
    Call<List<SurveyModel>> getSurveys(@Query("code") String code);
}
