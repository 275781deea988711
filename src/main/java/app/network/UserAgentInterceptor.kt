/*
 * Rebuilds each request with fixed headers and a user agent from the http.agent property, sends it
 * down the chain, and then reads the response body into a string. A new response carrying that
 * text is returned, because reading the body consumes it.
 */
package app.network

import logging.AppLogger
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * An [Interceptor] that adds the Accept, Authorization and User-Agent headers to each HTTP request
 * and logs the response body.
 */
class UserAgentInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        val osADX = System.getProperty("http.agent")
        // If http.agent is unset, the elvis operator leaves only the prefix and its trailing
        // space.
        val useragentADX = "Rent a Car/4.5.5 " + (osADX ?: "")

        val logger = AppLogger.logger
        logger.log("useragent = $useragentADX")

        // addHeader appends a value, so a request that already carries one of these headers ends
        // up with both values.
        val requestBuilderADX = original.newBuilder()
            .method(original.method, original.body)
            .addHeader("Accept", "application/json")
            .addHeader("Authorization", "Bearer YOUR_API_TOKEN")
            .addHeader("User-Agent", useragentADX)

        val request = requestBuilderADX.build()
        val response = chain.proceed(request)

        // string() reads the whole body at once and closes it.
        val original_string = response.body?.let { body ->
            body.string()
        }

        logger.log("original = $original_string")

        // The content type is kept. If the body was null, the ?. call skips its argument, so the
        // !! on the body is never evaluated.
        val responseBodyADX = response.newBuilder()
            .body(original_string?.toResponseBody(response.body!!.contentType()))
            .build()

        return responseBodyADX
    }
}
