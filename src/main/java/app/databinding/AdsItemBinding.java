/*
 * Shows one AdsData in a card item. The constructors map seven slots, hand the slot-5 image and
 * the slot-4 text view to the base, and keep the headline, description and site views. setAds
 * stores the ad, sets dirty bit 1 and schedules a rebind, and setVariable routes id 1 to it.
 * executeBindings writes site, headline, description and booking button text whenever bit 1 or the
 * invalidation bit 2 is set, passing null to each view when the ad is null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennoto.rentalcars.dataprovider.AdsData;
import com.google.android.material.card.MaterialCardView;

import app.ui.ViewUtils;

public final class AdsItemBinding extends AdsBindingBase {


    @Nullable
    public static final SparseIntArray viewIdMap;

    public AdsItemBinding(@NonNull View root, @NonNull DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 7, null, viewIdMap));
    }

    private AdsItemBinding(DataBindingComponent dataBindingComponent, View root, Object[] objArr) {
        // The base receives slot 5 cast to AppCompatImageView and slot 4 cast to TextView. A view
        // of another type in either slot throws ClassCastException here.
        super(dataBindingComponent, root, (AppCompatImageView) objArr[5], (TextView) objArr[4]);
        final View divider = (View) objArr[6];
        ((MaterialCardView) objArr[0]).setTag(null);
        headlineView = (TextView) objArr[1];
        headlineView.setTag(null);
        descriptionView = (TextView) objArr[2];
        descriptionView.setTag(null);
        siteView = (TextView) objArr[3];
        siteView.setTag(null);
        bookingButtonView.setTag(null);
        setRootTag(root);
        // Sets bit 2 so the first pass binds all texts before any ad is given.
        invalidateAll();
    }

    /**
     * Replaced by 2 once the constructor body calls invalidateAll, since field initializers run
     * first.
     */
    public long mDirtyFlags = -1L;
    public final TextView headlineView;
    public final TextView descriptionView;
    public final TextView siteView;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362231, 5);
        viewIdMap.put(2131362761, 6);
    }

    @Override
    public final void setAds(@Nullable AdsData ads) {
        this.ads = ads;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AdsData ads = this.ads;
        String siteText = null;
        String headline = null;
        String descriptionText = null;
        String bookingButtonText = null;
        if ((3 & j) != 0) {
            if (ads != null) {
                siteText = ads.getSite();
                headline = ads.getHeadline();
                descriptionText = ads.getDescription();
                bookingButtonText = ads.getBookingButtonText();
            }
        }

        if ((j & 3) != 0) {
            TextViewBindingAdapter.setText(this.headlineView, headline);
            ViewUtils.setEllipsizedText(descriptionView, descriptionText);
            TextViewBindingAdapter.setText(this.siteView, siteText);
            // The booking button text goes to bookingButtonView, which is inherited from the base.
            TextViewBindingAdapter.setText(this.bookingButtonView, bookingButtonText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0)
                return false;
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object o, int i2) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object o) {
        boolean bind;
        if (1 == i) {
            setAds((AdsData) o);
            bind = true;
        } else {
            bind = false;
        }
        return bind;
    }
}
