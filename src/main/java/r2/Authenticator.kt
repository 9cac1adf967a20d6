/*
 * Declares a hook that answers a response with a new request or null, with NONE as one shared
 * instance.
 */
package r2

import java.io.IOException
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

interface Authenticator {

    @Throws(IOException::class)
    fun authenticate(route: Route?, response: Response): Request?

    companion object {
        // JvmField exposes NONE to Java as a plain static field.
        @JvmField
        val NONE: Authenticator = AuthenticatorNone()
    }
}
