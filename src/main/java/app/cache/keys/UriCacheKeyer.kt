package app.cache.keys

import android.content.res.Configuration
import android.net.Uri
import request.RequestContext

class UriCacheKeyer : CacheKeyer {
    override fun cacheKey(data: Any, requestContext: RequestContext): String? {
        // The cast throws ClassCastException for anything but a Uri, so only Uri data may reach
        // this keyer.
        val uri = data as Uri
        // Resource URIs get the night-mode bits appended so day and night variants are cached apart
        return if (uri.scheme == "android.resource") "${uri}-${requestContext.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}" else uri.toString()
    }
}
