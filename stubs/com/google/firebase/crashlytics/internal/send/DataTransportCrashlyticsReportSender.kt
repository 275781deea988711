// Stands in for the crash reporter's report sender (crash reporting isn't served): a() ends a
// send, with the report or with the failure.
package com.google.firebase.crashlytics.internal.send

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId

object DataTransportCrashlyticsReportSender {
    @JvmStatic
    fun a(source: TaskCompletionSource<CrashlyticsReportWithSessionId>, report: CrashlyticsReportWithSessionId, e: Exception?) {
        if (e != null) source.trySetException(e) else source.trySetResult(report)
    }
}
