package r2

import java.io.IOException
import okhttp3.Call as f_2
import okhttp3.Connection as l
import okhttp3.Request as g0
import okhttp3.Response as k0

interface b0 {

    /**
     * Declared to throw IOException, so callers must handle I/O failure.
     */
    @Throws(IOException::class)
    fun intercept(chain: a): k0

    interface a {

        @Throws(IOException::class)
        fun a(request: g0): k0

        fun b(): l?

        fun call(): f_2

        fun e(): g0
    }
}
