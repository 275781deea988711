package app.ui

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.A_2

class DebounceTextWatcher(
    val job: A_2,
    val scope: androidx.lifecycle.s_2,
    val onTextChange: (Any?) -> Unit
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Only afterTextChanged reacts. Any job left from the previous edit is cancelled before a new
     * launch takes its place.
     */
    override fun afterTextChanged(s: Editable?) {
        (job.d as Job?)?.cancel()
        job.d = scope.launch {
            onTextChange(s)
        }
    }
}
