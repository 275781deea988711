package app.ui

import coil.request.ErrorResult
import coil.request.ImageRequest
import logging.AppLogger

/**
 * Listens to an SVG logo load (loadSvgWithDecoder): a failed load is logged with its URL.
 */
class SvgLoadListener : ImageRequest.Listener {
    override fun onError(request: ImageRequest, result: ErrorResult) {
        AppLogger.log(result.throwable, "svg load failed: ${request.data}")
    }
}
