// Stands in for the remote config's fetch handler (remote config isn't served): a() continues a
// fetch started at the given time with the task it waited for.
package com.google.firebase.remoteconfig.internal

import com.google.android.gms.tasks.Task
import java.util.Date

class ConfigFetchHandler {
    companion object {
        @JvmStatic
        fun a(handler: ConfigFetchHandler, date: Date, task: Task<*>): Any? = task
    }
}
