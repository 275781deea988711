/*
 * Rewrites the scheme and host of an address to a server named by a system property, which is read
 * again on every call.
 */
package app.network

/**
 * The server-address setting. When the system property `rentalcars.server` holds an address such
 * as `http://127.0.0.1:8080`, every server address the app calls (its API, the user-session API,
 * the location autocompletes, ad impressions, the IP country lookup) is sent there instead, with
 * its path and query kept. Without the property the app's own addresses are used.
 */
object ServerAddress {
    const val PROPERTY = "rentalcars.server"

    @JvmStatic
    fun url(address: String): String {
        val server = System.getProperty(PROPERTY)?.trimEnd('/') ?: return address
        // Only the leading scheme and authority are replaced. An address with no scheme matches
        // nothing and is returned unchanged.
        return address.replaceFirst(Regex("^[A-Za-z]+://[^/?#]*"), server)
    }
}
