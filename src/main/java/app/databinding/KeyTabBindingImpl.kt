/*
 * Styles one tab label from a KeyTabModel and a selection flag. setKeyTab sets bit 0x1,
 * setSelected bit 0x2 and invalidateAll 0x4, and each requests a rebind. executeBindings takes and
 * clears the bits under the lock, then picks what to redo: 0x6 restyles background and text color,
 * 0x5 rewrites the text, and any bit redraws the tinted icon from the key. No observable fields
 * are tracked, so editing a model in place shows only after a setter or invalidateAll.
 */
package app.databinding

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import com.zennoto.rentalcars.dataprovider.KeyTabModel
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import java.util.Locale

class KeyTabBindingImpl(bindingComponent: DataBindingComponent?, root: View?, labelText: TextView) :
    KeyTabBinding(bindingComponent, root, labelText) {
    /**
     * Starts at 0, so hasPendingBindings is false until a setter or invalidateAll runs.
     */
    @JvmField
    var mDirtyFlags: Long = 0

    /**
     * These ids match the ids passed to notifyPropertyChanged in the setters.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // An id other than 7 or 8 returns false without touching any state, so the caller can
        // offer the value elsewhere.
        when (variableId) {
            8 -> setKeyTab(variable as KeyTabModel?)
            7 -> setSelected(variable as Boolean?)
            else -> return false
        }
        return true
    }

    /**
     * Setting the selection marks bit 0x2, which restyles the label without re-reading the key.
     */
    override fun setSelected(Selected: Boolean?) {
        this.selected = Selected
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(7)
        super.requestRebind()
    }

    override fun setKeyTab(KeyTab: KeyTabModel?) {
        this.keyTab = KeyTab
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(8)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // Both variables are read after the flags were cleared, so a setter that runs now sets new
        // bits and is bound again on the next pass.
        val keyTab = this.keyTab
        val selectedFlag = this.selected
        var labelTextKeyTabKey: String?
        var selected: Boolean
        var labelTextViewSecondaryDarkLabelTextViewColorSecondaryLabel: Int
        var labelBgDrawable: Drawable?
        if (dirtyFlags.and(0x7L) != 0L) {
            if (keyTab != null) {
                labelTextKeyTabKey = keyTab.key
            } else {
                labelTextKeyTabKey = null
            }
            // A null selection unboxes to false, so the tab is styled as unselected.
            selected = ViewDataBinding.safeUnbox(selectedFlag)

            if (dirtyFlags.and(0x6L) != 0L) {
                if (selected) {
                    dirtyFlags = dirtyFlags or 0x50L
                } else {
                    dirtyFlags = dirtyFlags or 0x28L
                }
            }

            if (dirtyFlags.and(0x6L) != 0L) {
                if (selected) {
                    labelTextViewSecondaryDarkLabelTextViewColorSecondaryLabel = ViewDataBinding.getColorFromResource(this.labelView, 2131099743)
                    labelBgDrawable = AppCompatResources.getDrawable(this.labelView.context, 2131231254)
                } else {
                    labelTextViewSecondaryDarkLabelTextViewColorSecondaryLabel = ViewDataBinding.getColorFromResource(this.labelView, 2131100527)
                    labelBgDrawable = AppCompatResources.getDrawable(this.labelView.context, 2131231255)
                }
            } else {
                // These zero and null values are never applied, because the 0x6 check below fails
                // on this path.
                labelTextViewSecondaryDarkLabelTextViewColorSecondaryLabel = 0
                labelBgDrawable = null
            }
        } else {
            // With no bit set, defaults fill the locals and every apply block below is skipped, so
            // the label keeps its current look.
            labelTextKeyTabKey = null
            selected = false
            labelTextViewSecondaryDarkLabelTextViewColorSecondaryLabel = 0
            labelBgDrawable = null
        }

        // Background and color come from the same selected branch, so one pass never mixes the
        // selected and unselected styles.
        if (dirtyFlags.and(0x6L) != 0L) {
            ViewBindingAdapter.setBackground(this.labelView, labelBgDrawable)
            this.labelView.setTextColor(labelTextViewSecondaryDarkLabelTextViewColorSecondaryLabel)
        }
        if (dirtyFlags.and(0x5L) != 0L) {
            TextViewBindingAdapter.setText(this.labelView, labelTextKeyTabKey)
        }
        // The icon is redrawn for any bit, including a selection-only change, because its tint
        // depends on selected.
        if (dirtyFlags.and(0x7L) != 0L) {
            val textView = this.labelView
            // With a null key, the compound drawables are left as they were. A known key sets an
            // icon and an unknown key clears them.
            if (labelTextKeyTabKey != null) {
                // The locale is read on every pass, so a language change shows at the next rebind.
                val isArabic = Locale.getDefault().language == "ar"
                // Keys are matched exactly and case-sensitively.
                val iconRes = when (labelTextKeyTabKey) {
                    "Recommended" -> 2131231107
                    "Carclass" -> 2131231049
                    "Price" -> 2131231105
                    "Distance" -> 2131231059
                    "Agency" -> 2131231028
                    else -> 0
                }
                // Example: key Price with selected true gets its icon tinted with the selected
                // color and placed on the left unless the language is ar.
                if (iconRes != 0) {
                    val icon = ContextCompat.getDrawable(textView.context, iconRes)
                    // These are the same color resources used for the text above, so the icon tint
                    // follows the text color.
                    val tint = if (selected) ContextCompat.getColor(textView.context, 2131099743)
                    else ContextCompat.getColor(textView.context, 2131100527)
                    // SRC_IN keeps the icon's shape and paints it entirely in the tint.
                    icon?.setColorFilter(tint, PorterDuff.Mode.SRC_IN)
                    // For Arabic the icon sits on the right side of the text
                    if (isArabic) {
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
                    } else {
                        textView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                    }
                } else {
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
            }
        }
    }

    /**
     * Reads the flags under the same lock the setters and executeBindings use, so it never sees a
     * half-updated long.
     */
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
            // 0x4 alone satisfies the 0x7, 0x6 and 0x5 masks, so a full invalidate redoes text,
            // styling and icon.
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    /**
     * Returning false means no tracked field change ever schedules a rebind.
     */
    public override fun onFieldChange(localFieldId: Int, fieldValue: Any?, fieldId: Int): Boolean {
        return false
    }
}
