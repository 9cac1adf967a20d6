package r2

import okhttp3.Request as g0
import okhttp3.Response as k0
import okhttp3.Route as n0

class b : c {

    /**
     * Always returns null, whatever request or response is given.
     */
    override fun a(n: n0?, response: k0): g0? {
        return null
    }
}
