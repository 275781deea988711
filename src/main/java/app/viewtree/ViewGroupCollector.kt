package app.viewtree

import android.view.View
import android.view.ViewGroup

val ViewGroup.childIterator: ViewGroupChildIterator get() = ViewGroupChildIterator(this)

// Yields the view, then every view below it
suspend fun o8.j_2<Any?>.collect(view: View) {
    b(view)
    // A leaf view yields only itself. Descendants are produced lazily.
    if(view is ViewGroup) d(ViewTreeIterator(view.childIterator))
}
