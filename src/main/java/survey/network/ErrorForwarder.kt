/*
 * Forwards each Volley error to an optional ErrorCallback after converting it with ApiClient's
 * toError.
 */
package survey.network

import com.android.volley.Response
import com.android.volley.VolleyError

private class ErrorForwarder(
    private val apiClient: ApiClient,
    private val callback: ApiClient.ErrorCallback?
) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        // run makes ApiClient the receiver so its member extension toError is in scope.
        callback?.onError(apiClient.run { error.toError() })
    }
}
