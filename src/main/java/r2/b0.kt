package r2

import java.io.IOException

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
