/*
 * Binds a version-info screen: the constructor maps nine views from the root, gives slots 3 and 1
 * to the parent as its image and text, then schedules a rebind. On execution, the text view shows
 * the app's version name from the package manager. One flag field, locked on the instance, records
 * pending work: invalidateAll sets it, and executeBindings reads and clears it.
 */
package app.databinding

import android.content.pm.PackageManager
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.appbar.AppBarLayout

class VersionInfoBinding private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) :
    ImageTextBinding(bindingComponent, root, bindings[3] as ImageView, bindings[1] as TextView) {
    /**
     * Starts at -1 (all bits set), so hasPendingBindings reports true before the first execution.
     */
    @JvmField
    var mDirtyFlags: Long = -1

    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds))

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Reports success for any variable id without storing anything.
        return true
    }

    init {
        val appBar = bindings[2] as AppBarLayout
        val rightIcon = bindings[5] as ImageView
        val secondText = bindings[4] as TextView
        val thirdText = bindings[7] as TextView
        val fourthText = bindings[8] as TextView
        val fifthText = bindings[6] as TextView
        (bindings[0] as ConstraintLayout).tag = null
        this.textView.tag = null
        setRootTag(root)
        // Sets bit 0x1, so the first executeBindings writes the version text.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (this.mDirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, fieldValue: Any?, fieldId: Int): Boolean {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            // Copying and clearing under the lock keeps a concurrent invalidateAll from being
            // lost.
            mDirtyFlags = 0
        }
        if (dirtyFlags.and(0x1L) != 0L) {
            val labelText = this.textView
            try {
                val context = labelText.context
                val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
                labelText.text = "Version: $version"
            } catch (e: PackageManager.NameNotFoundException) {
                // If the lookup fails, the label keeps whatever text it had.
                e.printStackTrace()
            }
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(2131361883, 2)
            sViewsWithIds.put(2131362153, 3)
            sViewsWithIds.put(2131362608, 4)
            sViewsWithIds.put(2131362158, 5)
            sViewsWithIds.put(2131362657, 6)
            sViewsWithIds.put(2131362615, 7)
            sViewsWithIds.put(2131362624, 8)
        }
    }
}
