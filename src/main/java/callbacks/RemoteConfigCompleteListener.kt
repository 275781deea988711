/*
 * Firebase calls onComplete once the Boolean task this listener is attached to ends, whether it
 * succeeded or failed.
 */
package callbacks

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import logging.AppLogger

/**
 * Completes a car row's remote-config fetch (kind 5). The files name no config value that the row
 * reads, so the outcome is only logged.
 */
class RemoteConfigCompleteListener(
    val remoteConfig: FirebaseRemoteConfig,
    val holder: RecyclerView.ViewHolder,
    val kind: Int,
    val context: Context
) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        // isSuccessful is false for failed or cancelled tasks, and the task's Boolean result
        // itself is not read.
        AppLogger.logger.debug("remote config fetched ($kind): ${task.isSuccessful}")
    }
}
