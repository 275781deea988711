/*
 * Shows one offer as an image and a label. setVariable accepts only id 8, stores the OfferItem,
 * sets bit 0x1 and requests a rebind; invalidateAll sets 0x2. executeBindings copies the icon and
 * name from the offer into the views when either bit is set.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter
import com.zennoto.rentalcars.dataprovider.OfferItem

/**
 * Each dirty bit marks a reason to rebind. 0x1 means the offer changed and 0x2 means a full
 * invalidate. executeBindings reacts to either.
 */
class OfferItemBindingImpl(bindingComponent: DataBindingComponent?, root: View?, imageResId: ImageView?, labelText: TextView?) :
    OfferItemBinding(bindingComponent, root, imageResId, labelText) {
    /**
     * Starts at 0, so nothing is pending until setVariable or invalidateAll runs.
     */
    @JvmField
    var mDirtyFlags: Long = 0

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Any other id leaves the offer and flags unchanged and returns false.
        if (8 == variableId) {
            this.offer = variable as OfferItem?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            notifyPropertyChanged(8)
            super.requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    public override fun executeBindings() {
        var dirtyFlags: Long
        // The flags are read and cleared under the lock. A change that arrives during binding sets
        // fresh bits and waits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val offer = this.offer

        var offerIcon: Int? = null
        var offerName: String? = null

        // Icon and name are read from one snapshot of the offer, so both always come from the same
        // object.
        if (dirtyFlags.and(0x3L) != 0L && offer != null) {
            offerIcon = offer.icon
            offerName = offer.name
        }

        // This runs even for a null offer, so the label gets a null name while the image keeps its
        // last resource.
        if (dirtyFlags.and(0x3L) != 0L) {
            // The image is only replaced when the offer has an icon
            if (offerIcon != null) {
                this.imageView.setImageResource(offerIcon)
            }
            // Example: an offer with a null icon and a name keeps the previous image but shows the
            // new name.
            TextViewBindingAdapter.setText(labelView, offerName)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This assigns instead of ORing, which drops a pending 0x1. The 0x3 mask still covers
            // it.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * No observable fields are tracked; edits inside an OfferItem show only after setVariable or
     * invalidateAll.
     */
    public override fun onFieldChange(localFieldId: Int, fieldValue: Any?, fieldId: Int): Boolean {
        return false
    }
}
