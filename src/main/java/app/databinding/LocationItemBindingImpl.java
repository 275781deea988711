/*
 * Fills a location row from a LocationListModel: the name, city and ap strings go straight into
 * the three text views, and the model's display type chooses the icon and whether the ap text
 * shows. setLocationModel stores the model, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets 0x2; executeBindings takes and clears the bits under the lock, then derives
 * every view value from one read of the model. setVariable routes variable id 8 to
 * setLocationModel.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennoto.rentalcars.dataprovider.DisplayTypeModel;
import com.zennoto.rentalcars.dataprovider.LocationListModel;

public final class LocationItemBindingImpl extends LocationItemBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(2131362038, 5);
  }

  /**
   * Bit 0x1 marks a new model and 0x2 a full rebind; executeBindings ORs further bits only into
   * its local copy, to steer its own branches.
   */
  public long mDirtyFlags;

  public LocationItemBindingImpl(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout, ImageView iconView,
      TextView nameText, TextView cityText, TextView apText) {
    super(bindingComponent, root, rootLayout, iconView, nameText, cityText, apText);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object anyVar0, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Copying and clearing under one lock means a setLocationModel that lands during the bind
      // sets a fresh bit and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LocationListModel locationModel = mLocationModel;
    long locationModelFlags = dirtyFlags & 0x3L;
    boolean isCity = false;
    Drawable iconDrawable = null;
    String locationModelCityname;
    String locationModelAp;
    String locationModelName;
    String displayTypeLowerCase;
    boolean isAirport;
    int apVisibility;

    if (locationModelFlags != 0) {
        DisplayTypeModel locationModelDisplayType;
        if (locationModel != null) {
                locationModelDisplayType = locationModel.getDisplayType();
                locationModelCityname = locationModel.getCityname();
                locationModelAp = locationModel.getAp();
                locationModelName = locationModel.getName();
        }
        else {
                locationModelName = null;
                locationModelDisplayType = null;
                locationModelCityname = null;
                locationModelAp = null;
        }

        String displayType;
        if (locationModelDisplayType != null) {
                displayType = locationModelDisplayType.getType();
        } else {
                displayType = null;
        }
        if (displayType != null) {
                displayTypeLowerCase = displayType.toLowerCase(java.util.Locale.ROOT);
        } else {
                displayTypeLowerCase = null;
        }
        if (displayTypeLowerCase != null) {
                isAirport = displayTypeLowerCase.equals("airport");
        } else {
                isAirport = false;
        }
        // Airport rows get 0xa0 and all others 0x50; the 0x10 bit inside 0x50 is what turns on the
        // city-icon lookup below, so airports skip it.
        if (locationModelFlags != 0) {
                if (isAirport) {
                        dirtyFlags |= 0xa0L;
                }
                else {
                        dirtyFlags |= 0x50L;
                }
        }
        // 0 is View.VISIBLE and 4 is View.INVISIBLE, so non-airport rows hide the ap text but keep
        // its space.
        apVisibility = isAirport ? 0 : 4;
    } else {
        apVisibility = 0;
        isAirport = false;
        locationModelName = null;
        displayTypeLowerCase = null;
        locationModelCityname = null;
        locationModelAp = null;
    }

    // icon for non-airport locations: city or other place
    long cityCheckFlags = dirtyFlags & 0x10L;
    Drawable otherDrawable;
    // For example a type of "City" lowers to "city", sets isCity and picks the city drawable,
    // while any other or null type picks the second drawable.
    if (cityCheckFlags != 0) {
        if (displayTypeLowerCase != null) {
                isCity = displayTypeLowerCase.equals("city");
        }
        if (cityCheckFlags != 0) {
                if (isCity) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
        }
        Context context;
        int drawableId;
        if (isCity) {
                context = this.iconView.getContext();
                drawableId = 2131230937;
        } else {
                context = this.iconView.getContext();
                drawableId = 2131231130;
        }
        otherDrawable = AppCompatResources.getDrawable(context, drawableId);
    } else {
        otherDrawable = null;
    }

    long bindFlags = dirtyFlags & 0x3L;
    if (bindFlags != 0) {
        // Airports load their own drawable; every other row reuses the one chosen by the city
        // check.
        iconDrawable = isAirport ? AppCompatResources.getDrawable(this.iconView.getContext(), 2131231012) : otherDrawable;
    }
    if (bindFlags != 0) {
            // All five writes happen whenever 0x1 or 0x2 is set, so a new model or a full
            // invalidate refreshes the whole row.
            ImageViewBindingAdapter.setImageDrawable(this.iconView, iconDrawable);
            TextViewBindingAdapter.setText(this.nameText, locationModelName);
            TextViewBindingAdapter.setText(this.cityText, locationModelCityname);
            TextViewBindingAdapter.setText(this.apText, locationModelAp);
            this.apText.setVisibility(apVisibility);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Variable id 8 is the location model; any other id is ignored and returns false.
    if (8 == variableId) {
      setLocationModel((LocationListModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setLocationModel(@Nullable LocationListModel locationModel) {
    this.mLocationModel = locationModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of id 8, then schedules executeBindings instead of running it now.
    notifyPropertyChanged(8);
    super.requestRebind();
  }
}
