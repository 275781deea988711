/*
 * The kind given at construction picks the role. The view constructor sets kind -1, and create and
 * bind only tell kind 24 apart from every other kind.
 */
package app.listeners

import android.view.View
import app.calendar.MonthViewHolder
import app.hotels.DateFormats
import calendar.view.MonthHeaderViewHolder
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.view.MonthHeaderFooterBinder
import com.kizitonwose.calendar.view.ViewContainer
import java.time.format.TextStyle
import java.util.Locale
import com.appsflyer.attribution.AppsFlyerRequestListener
import logging.AppLogger

/**
 * One class in several roles. Built with a window's decor view it is the view handle that the
 * insets controllers (app.viewtree.InsetsControllerApi21/30/35) are given; built with kind 4 it is
 * the AppsFlyer start listener, which logs the outcome; with kind 15 it is the rental calendar's
 * month header binder (the month's name and year), with kind 24 the flight calendar's ("March, 2027").
 */
class EdgeToEdgeHelper private constructor(val view: View?, val kind: Int) : AppsFlyerRequestListener,
    MonthHeaderFooterBinder<ViewContainer> {

    /**
     * A view handle carries kind -1, so if it were used as a header binder it would create
     * MonthHeaderViewHolder.
     */
    constructor(view: View) : this(view, -1)

    constructor(kind: Int) : this(null, kind)

    override fun onSuccess() {
        AppLogger.log("AppsFlyer started")
    }

    /**
     * The code and the message go into one log line, separated by a space.
     */
    override fun onError(code: Int, message: String) {
        AppLogger.e("AppsFlyer start failed: $code $message")
    }

    override fun create(view: View): ViewContainer = when (kind) {
        // bind casts the container to the type created here, so both methods must branch on kind
        // in the same way.
        24 -> MonthViewHolder(view)
        else -> MonthHeaderViewHolder(view)
    }

    override fun bind(container: ViewContainer, data: CalendarMonth) {
        val month = data.yearMonth
        if (kind == 24) {
            (container as MonthViewHolder).monthText.text = DateFormats.formatMonthYear(month)
            return
        }
        (container as MonthHeaderViewHolder).monthText.text =
            month.month.getDisplayName(TextStyle.FULL, Locale.getDefault()) + " " + month.year
    }
}
