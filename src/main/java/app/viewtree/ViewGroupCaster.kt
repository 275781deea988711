/*
 * Maps a View to an iterator over its children, or to null when the view is not a ViewGroup.
 */
package app.viewtree

import android.view.View
import android.view.ViewGroup

val View.group: ViewGroup?
    inline get() = this as? ViewGroup

object ViewGroupCaster : (Any?) -> ViewGroupChildIterator? {
    override fun invoke(item: Any?) = (item as View).group?.childIterator
}
