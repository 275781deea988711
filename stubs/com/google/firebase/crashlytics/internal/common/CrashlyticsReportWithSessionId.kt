// Stands in for the crash reporter's report-with-session type (crash reporting isn't served).
package com.google.firebase.crashlytics.internal.common

class CrashlyticsReportWithSessionId(val sessionId: String, val report: String)
