/*
 * Reacts only once text has changed, replacing any running coroutine with a new one in the
 * lifecycle scope.
 */
package app.ui

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class DebounceTextWatcher(
    val job: Ref.ObjectRef<Job?>,
    val scope: androidx.lifecycle.LifecycleCoroutineScope,
    val onTextChange: (String) -> Unit
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Cancelling first means only the latest edit's job stays stored for the next edit to
        // cancel.
        job.element?.cancel()
        job.element = scope.launch {
            DebouncedTextConsumer(s, onTextChange)
        }
    }
}
