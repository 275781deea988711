/*
 * Coil calls one of these when an image request ends. Each writes a debug line with the request's
 * data, and the error path also logs the throwable.
 */
package app.ui

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import logging.AppLogger

/**
 * Logs how an SVG logo request ended.
 */
class SvgLoadListener : ImageRequest.Listener {
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        AppLogger.debug("svg loaded = ${request.data}")
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        AppLogger.debug("svg failed = ${request.data} ${result.throwable}")
    }
}
