package app.listeners

import android.view.View
import com.appsflyer.attribution.AppsFlyerRequestListener
import logging.AppLogger

/**
 * One class in several roles. Built with a window's decor view it is the view handle that the
 * insets controllers (app.viewtree.InsetsControllerApi21/30/35) are given; built with kind 4 it is
 * the AppsFlyer start listener, which logs the outcome.
 */
class EdgeToEdgeHelper private constructor(val view: View?, val kind: Int) : AppsFlyerRequestListener {

    constructor(view: View) : this(view, -1)

    constructor(kind: Int) : this(null, kind)

    override fun onSuccess() {
        AppLogger.log("AppsFlyer started")
    }

    override fun onError(code: Int, message: String) {
        AppLogger.e("AppsFlyer start failed: $code $message")
    }
}
