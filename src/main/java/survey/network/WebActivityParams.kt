/*
 * Carries the token, user id and extra query values for the survey web page and builds its URL.
 * The URL is computed on first use and cached, and equality and hashing consider only token and
 * userID.
 */
package survey.network

import android.net.Uri
import java.io.Serializable

internal class WebActivityParams(
    var token: String,
    var userID: String
) : Serializable {

    /**
     * Insertion order is kept, so extras appear in the URL in the order they were added; values
     * must be Serializable for the object to serialize.
     */
    var extras: MutableMap<String, Any> = LinkedHashMap()

    /**
     * Not serialized, so a deserialized instance rebuilds the URL on first use.
     */
    @Transient
    private var cachedUrl: String? = null

    fun url(): String {
        // Built once; later changes to token, userID or extras do not alter the cached URL.
        if (cachedUrl == null) {
            val uri = Uri.parse("https://web.surveysdk.example")
                .buildUpon()
                .appendQueryParameter("token", token)
                .appendQueryParameter("uid", userID)
                .let {
                    var builder = it
                    for ((key, value) in extras) {
                        builder = builder.appendQueryParameter(key, value.toString())
                    }
                    builder
                }
                .build()
            cachedUrl = uri.toString()
        }
        return cachedUrl ?: ""
    }

    /**
     * Extras are ignored, so two instances with equal token and userID are equal even if their
     * extras differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebActivityParams) return false

        if (token != other.token) return false
        if (userID != other.userID) return false

        return true
    }

    override fun hashCode(): Int {
        var result = token.hashCode()
        result = 31 * result + userID.hashCode()
        return result
    }

    override fun toString(): String {
        return "WebActivityParams(token=$token, userID=$userID)"
    }


}
