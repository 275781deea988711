/*
 * Declares the views of a location row and its one bound variable, the LocationListModel in
 * mLocationModel, which subclasses store and rebind through setLocationModel. inflate builds the
 * row from R.layout.dest_item via inflateInternal with the default DataBindingComponent; no
 * observable local fields are reserved.
 */
package app.databinding;

import android.view.View;
import com.zennoto.rentalcars.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennoto.rentalcars.dataprovider.LocationListModel;

public abstract class LocationItemBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  /**
   * May be null: the implementation then clears all three texts, makes apText invisible and shows
   * the non-city icon.
   */
  public LocationListModel mLocationModel;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final TextView apText;

  public LocationItemBinding(DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout rootLayout, ImageView iconView, TextView nameText, TextView cityText,
      TextView apText) {
    super((Object) _bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.nameText = nameText;
    this.cityText = cityText;
    this.apText = apText;
  }

  public abstract void setLocationModel(@Nullable LocationListModel locationModel);

    @NonNull
    public static LocationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.dest_item, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
