/*
 * Request filter whose apply returns true for every request it is given.
 */
package survey.network

import com.android.volley.Request
import com.android.volley.RequestQueue

private object AcceptAllFilter : RequestQueue.RequestFilter {
    override fun apply(request: Request<*>): Boolean = true
}
