/*
 * Abstract binding for the native ad row. It holds the logo and booking text views, treats the
 * root itself as the ad card, and leaves storing the ad to the subclass through setAds. inflate
 * creates the concrete binding for item_native_ad through the data binding runtime.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.zennoto.rentalcars.R;
import com.zennoto.rentalcars.dataprovider.AdsData;

/**
 * Base of item_native_ad: the logo and the booking button text, the card (the root, which takes
 * the row click) and the ads variable.
 */
public abstract class AdsBindingBase extends ViewDataBinding {
    public final AppCompatImageView ivLogo;

    public final TextView bookingButtonView;

    public final MaterialCardView adContainer;

    public AdsBindingBase(DataBindingComponent dataBindingComponent, View root, AppCompatImageView ivLogo,
                          TextView bookingButtonView) {
        super((Object) dataBindingComponent, root, 0);
        this.ivLogo = ivLogo;
        this.bookingButtonView = bookingButtonView;
        // The root is cast, so the root of item_native_ad must be a MaterialCardView or
        // construction throws a ClassCastException.
        this.adContainer = (MaterialCardView) root;
    }

    /**
     * Holds the current ad, which setAds is required to store.
     */
    public AdsData ads;

    /**
     * Implementations store the ad in the ads field and schedule a rebind.
     */
    public abstract void setAds(@Nullable AdsData ads);

    /**
     * The name the ad adapters use for the ads variable.
     */
    public void setAdsData(@Nullable AdsData ads) {
        // Forwards the value unchanged, so both names run the same subclass code.
        setAds(ads);
    }

    @NonNull
    public static AdsBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.item_native_ad, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
