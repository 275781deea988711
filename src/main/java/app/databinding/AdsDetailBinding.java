/*
 * Shows one AdsData in a detail layout. The public constructor maps the root's views into seven
 * slots; the private one keeps four text views and clears their tags. executeBindings then writes
 * the ad's site, headline, description and booking button text into them. Variable id 1 stores the
 * ad and sets dirty bit 1, and invalidateAll sets bit 2. Either bit passes the mask-3 test, so
 * either change rewrites all four texts, and a null ad passes null to each view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennoto.rentalcars.dataprovider.AdsData;

import app.ui.ViewUtils;

public final class AdsDetailBinding extends AdsDataBinding {


    @Nullable
    public static final SparseIntArray viewIdMap;

    public AdsDetailBinding(@NonNull View root, @NonNull DataBindingComponent dataBindingComponent) {
        // mapBindings returns seven slots with the root at 0. viewIdMap places its two keyed views
        // at 5 and 6, which the private constructor reads as the photo and the divider.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 7, null, viewIdMap));
    }

    private AdsDetailBinding(DataBindingComponent dataBindingComponent, View root, Object[] objArr) {
        // castPhoto runs as an argument because no statement may come before super. It returns
        // slot 4, which the base stores as titleView.
        super(dataBindingComponent, root, castPhoto(objArr));
        final View divider = (View) objArr[6];
        ((LinearLayout) objArr[0]).setTag(null);
        headlineView = (TextView) objArr[1];
        headlineView.setTag(null);
        descriptionView = (TextView) objArr[2];
        descriptionView.setTag(null);
        siteView = (TextView) objArr[3];
        siteView.setTag(null);
        titleView.setTag(null);
        setRootTag(root);
        // Sets bit 2 so the first binding pass writes all four texts even if no ad has been set.
        invalidateAll();
    }

    // Checks the photo view type like the generated binding does, then hands over the title view.
    private static TextView castPhoto(Object[] objArr) {
        final AppCompatImageView photo = (AppCompatImageView) objArr[5];
        return (TextView) objArr[4];
    }

    /**
     * The -1 initializer runs before the constructor body, whose invalidateAll call replaces it
     * with 2.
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
    public final void executeBindings() {
        long j;
        // The flags are read and zeroed under the lock. A setVariable call that races with this
        // pass therefore sets fresh bits and requests another pass.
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
            ViewUtils.setEllipsizedText(this.descriptionView, descriptionText);
            TextViewBindingAdapter.setText(this.siteView, siteText);
            // titleView is the view from slot 4, and it receives the booking button text rather
            // than a title.
            TextViewBindingAdapter.setText(this.titleView, bookingButtonText);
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
            this.ads = (AdsData) o;
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
            bind = true;
        } else {
            bind = false;
        }
        return bind;
    }
}
