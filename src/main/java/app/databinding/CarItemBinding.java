/*
 * Binds one car result row: the car's brand, capacity, price and currency, its photo and agency
 * logo, and an optional text ad inside the row. Each of the four variables owns one dirty bit:
 * model 0x1, thumbnail 0x2, agencyLogo 0x4 and adsData 0x8, while invalidateAll owns 0x10. The
 * setters store the value, set their bit and request a rebind. executeBindings then takes the
 * flags and refreshes only the view groups whose mask includes a set bit, drawing the images and
 * the brand through ViewUtils.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.ViewUtils;
import com.google.android.material.card.MaterialCardView;
import com.zennoto.rentalcars.BR;
import com.zennoto.rentalcars.R;
import com.zennoto.rentalcars.dataprovider.AdsData;
import com.zennoto.rentalcars.dataprovider.CarModel;
import java.lang.String;

/**
 * One car row of the results list, with the ad shown on every fifth row.
 */
public class CarItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView textViewProviders;
    @NonNull
    public final MaterialCardView buttonSelect;
    @NonNull
    public final MaterialCardView actionView;
    @NonNull
    public final ConstraintLayout adContainer;
    @NonNull
    public final LinearLayout viewOpaqueProvider;
    @NonNull
    public final ImageView imageViewDoors;
    @NonNull
    public final ImageView imageViewAgency;
    @NonNull
    public final ImageView imageViewCar;
    @NonNull
    public final AppCompatImageView imageView91;
    @NonNull
    public final ImageView imageViewAc;
    @NonNull
    public final MaterialCardView buttonDetails;
    @NonNull
    public final TextView adHeadline;
    @NonNull
    public final TextView textViewPassengers;
    @NonNull
    public final TextView textViewCarClass;
    @NonNull
    public final TextView adDescription;
    @NonNull
    public final TextView textViewPrice;
    @NonNull
    public final TextView textViewBags;
    @NonNull
    public final TextView textViewDoors;
    @NonNull
    public final TextView textViewLocation;
    @NonNull
    public final TextView textViewAc;
    @NonNull
    public final TextView adSite;
    @NonNull
    public final TextView textViewCheapest;
    @NonNull
    public final TextView textViewCurrency;
    @NonNull
    public final TextView adButton;
    @NonNull
    public final TextView textViewBrand;
    @NonNull
    public final TextView textViewFeatures;
    @NonNull
    public final ConstraintLayout priceLayout;
    @NonNull
    public final ConstraintLayout carLayout;
    /**
     * Last value from setModel. executeBindings reads it for the brand, passenger, bag, price,
     * currency and cheapest provider texts.
     */
    @Nullable
    protected CarModel mModel;
    /**
     * Image source for the car photo, passed to ViewUtils.loadImage.
     */
    @Nullable
    protected String mThumbnail;
    /**
     * Image source for the agency logo, loaded into imageViewAgency.
     */
    @Nullable
    protected String mAgencyLogo;
    /**
     * The ad shown in this row; null hides the ad container.
     */
    @Nullable
    protected AdsData mAdsData;


    @Nullable
    public CarModel getModel() {
        return mModel;
    }

    @Nullable
    public String getThumbnail() {
        return mThumbnail;
    }

    @Nullable
    public String getAgencyLogo() {
        return mAgencyLogo;
    }

    @Nullable
    public AdsData getAdsData() {
        return mAdsData;
    }

    @NonNull
    public static CarItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates car_item with no parent and without attaching, so the row gets no container
        // layout params.
        return inflateInternal(inflater, R.layout.car_item, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the list as parent gives the row that container's layout params. With
        // attachToParent false, adding the row is left to the caller.
        return inflateInternal(inflater, R.layout.car_item, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CarItemBinding bind(@NonNull View view) {
        // Casts the runtime's result, so view must be a root inflated from car_item.
        return (CarItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.car_item);
    }

    /**
     * Maps the views that carry ids to slot numbers between 14 and 38; the bound views 1 to 13
     * take the lower slots.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.action_view, 14);
        viewsWithIds.put(R.id.image_view91, 16);
        viewsWithIds.put(R.id.button_select, 21);
        viewsWithIds.put(R.id.button_details, 22);
        viewsWithIds.put(R.id.text_view_car_class, 23);
        viewsWithIds.put(R.id.image_view_doors, 25);
        viewsWithIds.put(R.id.text_view_doors, 26);
        viewsWithIds.put(R.id.image_view_ac, 29);
        viewsWithIds.put(R.id.text_view_features, 30);
        viewsWithIds.put(R.id.price_layout, 31);
        viewsWithIds.put(R.id.text_view_ac, 32);
        viewsWithIds.put(R.id.view_opaque_provider, 33);
        viewsWithIds.put(R.id.text_view_providers, 35);
        viewsWithIds.put(R.id.car_layout, 36);
        viewsWithIds.put(R.id.text_view_location, 38);
    }

    /**
     * boundView1 to boundView13 point at views already held in named fields: the ad container and
     * ad texts, the brand, the car and agency images, passengers, bags, price, currency and
     * cheapest provider.
     */
    @NonNull
    public final ConstraintLayout boundView1;
    @NonNull
    public final TextView boundView2;
    @NonNull
    public final TextView boundView3;
    @NonNull
    public final TextView boundView4;
    @NonNull
    public final TextView boundView5;
    @NonNull
    public final TextView boundView6;
    @NonNull
    public final ImageView boundView7;
    @NonNull
    public final ImageView boundView8;
    @NonNull
    public final TextView boundView9;
    @NonNull
    public final TextView boundView10;
    @NonNull
    public final TextView boundView11;
    @NonNull
    public final TextView boundView12;
    @NonNull
    public final TextView boundView13;

    /** One bit per variable, then one for invalidateAll. */
    public long dirtyFlags = -1L;

    public CarItemBinding(DataBindingComponent bindingComponent, View root, TextView textViewProviders, MaterialCardView buttonSelect, MaterialCardView actionView, ConstraintLayout adContainer, LinearLayout viewOpaqueProvider, ImageView imageViewDoors, ImageView imageViewAgency, ImageView imageViewCar, AppCompatImageView imageView91, ImageView imageViewAc, MaterialCardView buttonDetails, TextView adHeadline, TextView textViewPassengers, TextView textViewCarClass, TextView adDescription, TextView textViewPrice, TextView textViewBags, TextView textViewDoors, TextView textViewLocation, TextView textViewAc, TextView adSite, TextView textViewCheapest, TextView textViewCurrency, TextView adButton, TextView textViewBrand, TextView textViewFeatures, ConstraintLayout priceLayout, ConstraintLayout carLayout) {
        // The 0 observables match onFieldChange, which always returns false, so no field listeners
        // exist.
        super((Object) bindingComponent, root, 0);
        this.textViewProviders = textViewProviders;
        this.buttonSelect = buttonSelect;
        this.actionView = actionView;
        this.adContainer = adContainer;
        this.viewOpaqueProvider = viewOpaqueProvider;
        this.imageViewDoors = imageViewDoors;
        this.imageViewAgency = imageViewAgency;
        this.imageViewCar = imageViewCar;
        this.imageView91 = imageView91;
        this.imageViewAc = imageViewAc;
        this.buttonDetails = buttonDetails;
        this.adHeadline = adHeadline;
        this.textViewPassengers = textViewPassengers;
        this.textViewCarClass = textViewCarClass;
        this.adDescription = adDescription;
        this.textViewPrice = textViewPrice;
        this.textViewBags = textViewBags;
        this.textViewDoors = textViewDoors;
        this.textViewLocation = textViewLocation;
        this.textViewAc = textViewAc;
        this.adSite = adSite;
        this.textViewCheapest = textViewCheapest;
        this.textViewCurrency = textViewCurrency;
        this.adButton = adButton;
        this.textViewBrand = textViewBrand;
        this.textViewFeatures = textViewFeatures;
        this.priceLayout = priceLayout;
        this.carLayout = carLayout;
        // These are aliases, not copies: each boundView refers to the same view object as the
        // named field assigned above.
        this.boundView1 = adContainer;
        this.boundView2 = adHeadline;
        this.boundView3 = adDescription;
        this.boundView4 = adSite;
        this.boundView5 = adButton;
        this.boundView6 = textViewBrand;
        this.boundView7 = imageViewCar;
        this.boundView8 = imageViewAgency;
        this.boundView9 = textViewPassengers;
        this.boundView10 = textViewBags;
        this.boundView11 = textViewPrice;
        this.boundView12 = textViewCurrency;
        this.boundView13 = textViewCheapest;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in all four masks used by executeBindings, so the next pass refreshes every
            // view group.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Each id goes to its typed setter. The cast throws if the value has another type, and all
        // four setters accept null.
        if (BR.model == variableId) {
            setModel((CarModel) variable);
            return true;
        }
        if (BR.thumbnail == variableId) {
            setThumbnail((String) variable);
            return true;
        }
        if (BR.agencyLogo == variableId) {
            setAgencyLogo((String) variable);
            return true;
        }
        if (BR.adsData == variableId) {
            setAdsData((AdsData) variable);
            return true;
        }
        return false;
    }

    public void setModel(@Nullable CarModel model) {
        this.mModel = model;
        synchronized (this) {
            // ORs in its own bit, so pending changes to other variables stay marked.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        // requestRebind schedules executeBindings instead of running it, so setter calls made one
        // after another can share one pass.
        super.requestRebind();
    }

    public void setThumbnail(@Nullable String thumbnail) {
        this.mThumbnail = thumbnail;
        synchronized (this) {
            // Bit 0x2 reloads only the car photo.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.thumbnail);
        super.requestRebind();
    }

    public void setAgencyLogo(@Nullable String agencyLogo) {
        this.mAgencyLogo = agencyLogo;
        synchronized (this) {
            // Bit 0x4 reloads only the agency logo.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.agencyLogo);
        super.requestRebind();
    }

    public void setAdsData(@Nullable AdsData adsData) {
        this.mAdsData = adsData;
        synchronized (this) {
            // Bit 0x8 refreshes only the ad part of the row.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.adsData);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every slot, because no observable fields are registered.
        return false;
    }

    @Override
    public void executeBindings() {
        long flags;
        // Takes and clears the flags under the lock, so a setter that runs during this pass leaves
        // its bit for the next one.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Reads each variable once, so all the checks below work from the same values.
        CarModel model = mModel;
        String thumbnail = mThumbnail;
        String agencyLogo = mAgencyLogo;
        AdsData adsData = mAdsData;
        // 0x11 is the model bit plus the invalidateAll bit. Example: after setThumbnail alone the
        // flags are 0x2, which skips this block and runs only the 0x12 block.
        if ((flags & 0x11L) != 0) {
            String passengers = null;
            String bags = null;
            String price = null;
            String currency = null;
            String cheapest = null;
            // A null model or car leaves the matching texts null, and setText with null clears
            // those views.
            if (model != null) {
                CarModel.Car car = model.getCar();
                if (car != null) {
                    passengers = car.getPassengers();
                    bags = car.getBags();
                }
                Double totalPrice = model.getTotalPrice();
                if (totalPrice != null) {
                    // Math.round rounds half up to a whole number before formatting. A total of
                    // 89.5 shows as "90" and 89.49 as "89", with no decimals or separators.
                    price = String.valueOf(Math.round(totalPrice));
                }
                currency = model.getCurrencyCode();
                cheapest = model.getCheapestProviderName();
            }
            // Runs even when model is null, and passes the null on to ViewUtils.
            ViewUtils.INSTANCE.setBrandWithIcon(textViewBrand, model);
            TextViewBindingAdapter.setText(textViewPassengers, passengers);
            TextViewBindingAdapter.setText(textViewBags, bags);
            TextViewBindingAdapter.setText(textViewPrice, price);
            TextViewBindingAdapter.setText(textViewCurrency, currency);
            TextViewBindingAdapter.setText(textViewCheapest, cheapest);
        }
        if ((flags & 0x12L) != 0) {
            // Also runs with a null thumbnail, so ViewUtils.loadImage decides what a null source
            // shows.
            ViewUtils.INSTANCE.loadImage(imageViewCar, thumbnail);
        }
        if ((flags & 0x14L) != 0) {
            ViewUtils.INSTANCE.loadImage(imageViewAgency, agencyLogo);
        }
        if ((flags & 0x18L) != 0) {
            String headline = null;
            String description = null;
            String site = null;
            String bookingButtonText = null;
            // Rows without an ad hide the ad part.
            if (adsData != null) {
                headline = adsData.getHeadline();
                description = adsData.getDescription();
                site = adsData.getSite();
                bookingButtonText = adsData.getBookingButtonText();
            }
            // Uses GONE rather than INVISIBLE, so a row without an ad reserves no space for the ad
            // container.
            adContainer.setVisibility(adsData != null ? View.VISIBLE : View.GONE);
            TextViewBindingAdapter.setText(adHeadline, headline);
            // The description goes through ViewUtils.setEllipsizedText instead of the plain text
            // adapter used for the other ad texts.
            ViewUtils.INSTANCE.setEllipsizedText(adDescription, description);
            TextViewBindingAdapter.setText(adSite, site);
            TextViewBindingAdapter.setText(adButton, bookingButtonText);
        }
    }
}
