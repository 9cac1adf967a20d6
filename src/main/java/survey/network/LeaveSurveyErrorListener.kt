/*
 * Logs a failed survey-leave request under the SurveySdk tag, formatting the Volley error through
 * ApiClient's toError before logging.
 */
package survey.network

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError

private class LeaveSurveyErrorListener(private val apiClient: ApiClient) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        Log.e("SurveySdk", "survey leave send error: ${apiClient.run { error.toError() }}")
    }
}
