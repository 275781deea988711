/*
 * Iterates in one of two ways. It walks a view tree depth-first, each view before its children,
 * keeping parent iterators on a stack. Otherwise it yields another sequence's items, each passed
 * through that sequence's function b.
 */
package app.viewtree

class ViewTreeIterator: Iterator<Any?> {

    private val kind: Int
    // Parent iterators while walking the view tree, or the transformed sequence
    private val stack: Any
    private var iterator: Iterator<Any?>

    constructor(views: o8.q_2<Any?, Any?>) {
        this.kind = 1
        this.stack = views
        this.iterator = views.a.iterator()
    }

    /**
     * Only the root's descendants are yielded, not the root itself.
     */
    constructor(root: ViewGroupChildIterator) {
        this.kind = 0
        this.stack = ArrayList<Iterator<Any?>>()
        this.iterator = root
    }

    override fun hasNext(): Boolean {
        return iterator.hasNext()
    }

    override fun next(): Any? {
        if(kind != 0) {
            @Suppress("UNCHECKED_CAST")
            return (stack as o8.q_2<Any?, Any?>).b.invoke(iterator.next())
        }

        @Suppress("UNCHECKED_CAST")
        val stack = this.stack as ArrayList<Iterator<Any?>>
        val next = iterator.next()
        val child = ViewGroupCaster(next)
        // On a leaf or empty group, unwinds to the nearest parent iterator with items left, so
        // hasNext stays correct. For example, children A (holding A1) and B yield A, then A1, then
        // B.
        if(child == null || !child.hasNext()) {
            while(!iterator.hasNext() && !stack.isEmpty()) {
                iterator = stack.last()
                stack.removeLast()
            }
        } else {
            stack.add(iterator)
            iterator = child
        }
        return next
    }
}
