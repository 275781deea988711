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
 * Base of the native ad card (layout item_native_ad): the logo, the booking button text and the
 * card itself, which is the root and takes the row click.
 */
public abstract class AdsBindingBase extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivLogo;

    @NonNull
    public final TextView bookingButtonView;

    @NonNull
    public final MaterialCardView adContainer;

    @Nullable
    public AdsData ads;

    protected AdsBindingBase(DataBindingComponent bindingComponent, View root, AppCompatImageView ivLogo,
                             TextView bookingButtonView) {
        super((Object) bindingComponent, root, 0);
        this.ivLogo = ivLogo;
        this.bookingButtonView = bookingButtonView;
        this.adContainer = (MaterialCardView) root;
    }

    public abstract void setAds(@Nullable AdsData ads);

    /**
     * The name the adapters use for the ads variable.
     */
    public void setAdsData(@Nullable AdsData ads) {
        setAds(ads);
    }

    @NonNull
    public static AdsBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.item_native_ad, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
