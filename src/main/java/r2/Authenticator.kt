package r2

import java.io.IOException
import okhttp3.Request as g0
import okhttp3.Response as k0
import okhttp3.Route as n0

interface c {

    @Throws(IOException::class)
    fun a(n: n0?, response: k0): g0?

    companion object {
        // JvmField exposes a_4 to Java as a plain static field.
        @JvmField
        val a_4: c = b()
    }
}
