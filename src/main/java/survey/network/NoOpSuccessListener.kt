/*
 * Success listener that discards every JSON response without acting on it.
 */
package survey.network

import com.android.volley.Response
import org.json.JSONObject

private object NoOpSuccessListener : Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject) = Unit
}
