/*
 * Adapts a View callback to an untyped function by casting the argument to View before calling it.
 */
package app.ui

import android.view.View
import kotlin.jvm.functions.Function1

class ClickOrErrorFunction(private val functionReference: Function1<View?, Unit>) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any {
        return functionReference.invoke(p1 as View)
    }
}
