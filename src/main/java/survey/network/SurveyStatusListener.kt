/*
 * Interprets a survey status response. The survey flag goes to ResultCallback, and other outcomes
 * go to ErrorCallback.
 */
package survey.network

import com.android.volley.Response
import org.json.JSONException
import org.json.JSONObject

private class SurveyStatusListener<T>(
    private val errorCallback: ApiClient.ErrorCallback?,
    private val resultCallback: ApiClient.ResultCallback<Boolean>?
) : Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject) {
        // The when branch compares with equals, so only the exact string "success" matches; any
        // other value, such as "fail" or a number, takes the else branch.
        when (response.get("status")) {
            "success" -> {
                try {
                    // Example: {"status":"success","data":{"has_surveys":true}} yields
                    // onResponse(true); a missing data object or flag throws JSONException.
                    val hasSurveys = response.getJSONObject("data").getBoolean("has_surveys")
                    resultCallback?.onResponse(hasSurveys)
                } catch (ex: JSONException) {
                    errorCallback?.onError(Error(ex))
                }
            }
            else -> {
                errorCallback
                    ?.onError(Error("api error: $response"))
            }
        }
    }
}
