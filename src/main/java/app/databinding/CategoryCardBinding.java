/*
 * Holds typed references to a category card's card view, icon, content layout and two text views,
 * and builds the binding through ViewDataBinding.inflateInternal with the default
 * DataBindingComponent. No variables are declared and zero local fields are observed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.zennoto.rentalcars.R;

public abstract class CategoryCardBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public CategoryCardBinding(DataBindingComponent _bindingComponent, View _root,
      MaterialCardView cardView, ImageView iconView, ConstraintLayout contentLayout, TextView titleText,
      TextView subtitleText) {
    super((Object) _bindingComponent, _root, 0);
    this.cardView = cardView;
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * The view is inflated with no parent and is not attached, so the caller must add getRoot() to a
   * hierarchy itself; the root's layout params from XML are not applied without a parent.
   */
  @NonNull
  public static CategoryCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateInternal(inflater, R.layout.activity_edit_profile, null, false,
        DataBindingUtil.getDefaultComponent());
  }
}
