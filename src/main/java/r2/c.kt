package r2

import java.io.IOException

interface c {

    @Throws(IOException::class)
    fun a(n: n0?, response: k0): g0?

    companion object {
        // JvmField exposes a_4 to Java as a plain static field.
        @JvmField
        val a_4: c = b()

        init {
            // constructed during static initialisation, the instance is not kept
            r2.p0.d.b(null, 1)
        }
    }
}
