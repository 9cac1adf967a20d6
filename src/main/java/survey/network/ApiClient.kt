/*
 * Holds shared state for survey API calls: the current WebActivityParams, an optional Volley
 * request queue and an initialized flag. Its nested JSON request class copies the token and user
 * id from those params into request headers, and its toError extension turns Volley failures into
 * the Error type passed to ErrorCallback.
 */
package survey.network

import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject

/**
 * Accumulates some shared data for api requests
 */
internal object ApiClient {
    var params: WebActivityParams? = null

    private var requestQueue: RequestQueue? = null

    var initialized = false

    /**
     * When the failure carries response bytes, they are decoded with String(ByteArray) and
     * reported as a backend error; otherwise the Volley message, or the exception itself if the
     * message is null, becomes a network error.
     */
    fun VolleyError.toError(): Error = networkResponse?.data?.let(::String)?.let { responseText ->
        Error("backend error: ${responseText}")
    } ?: Error("network error: ${message ?: this}")

    private class SurveyJsonRequest(
        private val params: WebActivityParams?,
        url: String,
        body: JSONObject?,
        listener: Response.Listener<JSONObject>,
        errorListener: Response.ErrorListener
    ) : JsonObjectRequest(
        url,
        body,
        listener,
        errorListener
    ) {
        // Recomputed on each call; when params is null both header values are null.
        override fun getHeaders(): MutableMap<String, String?> = mutableMapOf(
            "X-Api-Token" to params?.token,
            "X-User-Id" to params?.userID
        )
    }

    interface ResultCallback<T> {
        fun onResponse(result: T)
    }

    interface ErrorCallback {
        fun onError(error: Error)
    }
}
