/*
 * An Authenticator that never builds a request; Authenticator.NONE keeps one shared instance of
 * it.
 */
package r2

import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class AuthenticatorNone : Authenticator {

    /**
     * Always returns null, whatever request or response is given.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        return null
    }
}
