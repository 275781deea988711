/*
 * Passes each argument straight to the matching ViewStructure method and returns its result, so
 * code filling an autofill structure goes through one object. addChildCount returns the index of
 * the first added child slot, which newChild then fills.
 */
package app.autofill

import android.view.ViewStructure

/** Forwards to the [ViewStructure] calls used while filling an autofill structure. */
internal object AutofillStructureHelper {

    fun addChildCount(structure: ViewStructure, count: Int): Int =
        structure.addChildCount(count)

    fun newChild(structure: ViewStructure, index: Int): ViewStructure =
        structure.newChild(index)

    fun setDimens(
        structure: ViewStructure,
        left: Int,
        top: Int,
        scrollX: Int,
        scrollY: Int,
        width: Int,
        height: Int
    ) {
        structure.setDimens(left, top, scrollX, scrollY, width, height)
    }

    fun setId(
        structure: ViewStructure,
        id: Int,
        packageName: String?,
        typeName: String?,
        entryName: String?
    ) {
        structure.setId(id, packageName, typeName, entryName)
    }
}
