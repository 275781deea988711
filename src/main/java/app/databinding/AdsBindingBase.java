package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennoto.rentalcars.dataprovider.AdsData;

/**
 * Base of item_native_ad: the logo and the booking button text, and the ads variable.
 */
public abstract class AdsBindingBase extends ViewDataBinding {
    public final AppCompatImageView ivLogo;

    public final TextView bookingButtonView;

    public AdsBindingBase(DataBindingComponent dataBindingComponent, View root, AppCompatImageView ivLogo,
                          TextView bookingButtonView) {
        super((Object) dataBindingComponent, root, 0);
        this.ivLogo = ivLogo;
        this.bookingButtonView = bookingButtonView;
    }

    public AdsData ads;

    /**
     * Implementations store the ad in the ads field and schedule a rebind.
     */
    public abstract void setAds(@Nullable AdsData ads);
}
