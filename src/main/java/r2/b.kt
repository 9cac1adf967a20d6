package r2

class b : c {

    /**
     * Always returns null, whatever request or response is given.
     */
    override fun a(n: n0?, response: k0): g0? {
        return null
    }
}
