/*
 * Keeps an HTTP response's send and receive times, a TLS flag and its headers, taken either from
 * an OkHttp Response or rebuilt from a D_2 source. writeTo emits the fields in the order the D_2
 * constructor reads them: sent time, received time, TLS flag, header count, then one
 * name-and-value entry per header.
 */
package cache

import okhttp3.CacheControl
import okhttp3.Headers
import okhttp3.Response

import r8.C_2
import r8.D_2

class CacheEntry {
    private val sentRequestMillis: Long
    private val receivedResponseMillis: Long
    private val isTls: Boolean
    private val responseHeaders: Headers
    /**
     * Both lazy values are parsed on first access, without synchronization.
     */
    private val cacheControl by lazy(LazyThreadSafetyMode.NONE) {
        CacheControl.parse(
            responseHeaders
        )
    }
    private val contentType by lazy(LazyThreadSafetyMode.NONE) {
        responseHeaders["Content-Type"]
    }

    constructor(source: D_2) {
        sentRequestMillis = source.Q(Long.MAX_VALUE).toLong()
        receivedResponseMillis = source.Q(Long.MAX_VALUE).toLong()
        // Any positive number reads as TLS, and writeTo emits 1 or 0.
        isTls = source.Q(Long.MAX_VALUE).toInt() > 0
        // A count or timestamp that isn't numeric throws a NumberFormatException.
        val responseHeadersLineCount = source.Q(Long.MAX_VALUE).toInt()
        val responseHeaders = Headers.Builder()
        for (i in 0 until responseHeadersLineCount) {
            val line = source.Q(Long.MAX_VALUE)
            // Each stored header line has the form "name: value"
            val index = line.indexOf(':')
            // A line without a colon throws an IllegalArgumentException. The split is at the first
            // colon, so a value that holds colons stays whole, and only the name is trimmed.
            require(index != -1) { "Unexpected header: $line" }
            responseHeaders.addUnsafeNonAscii(line.substring(0, index).trim(), line.substring(index + 1))
        }
        this.responseHeaders = responseHeaders.build()
    }

    constructor(response: Response) {
        sentRequestMillis = response.sentRequestAtMillis
        receivedResponseMillis = response.receivedResponseAtMillis
        // A non-null handshake is the only sign of TLS.
        isTls = response.handshake != null
        responseHeaders = response.headers
    }

    fun writeTo(sink: C_2) {
        sink.g0(sentRequestMillis)
            .C(('\n'.code))
        sink.g0(receivedResponseMillis)
            .C(('\n'.code))
        sink.g0(if (isTls) 1L else 0L)
            .C(('\n'.code))
        sink.g0(responseHeaders.size.toLong())
            .C(('\n'.code))
        for (i in 0 until responseHeaders.size) {
            sink.f0(responseHeaders.name(i))
                .f0(": ")
                .f0(responseHeaders.value(i))
                .C(('\n'.code))
        }
    }

}
