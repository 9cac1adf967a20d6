/*
 * Declares an interceptor that gets its response from a chain. The chain gives the current request
 * and call, a connection that may be null, and proceed.
 */
package r2

import java.io.IOException
import okhttp3.Call
import okhttp3.Connection
import okhttp3.Request
import okhttp3.Response

interface Interceptor {

    /**
     * Declared to throw IOException, so callers must handle I/O failure.
     */
    @Throws(IOException::class)
    fun intercept(chain: Chain): Response

    interface Chain {

        @Throws(IOException::class)
        fun proceed(request: Request): Response

        fun connection(): Connection?

        fun call(): Call

        fun request(): Request
    }
}
