/*
 * Holds typed, non-null references to the five views of an action-button layout, assigned once in
 * the constructor from views a subclass passes in. It declares no bound variables and observes
 * nothing, so zero local fields go to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ActionButtonBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public ActionButtonBinding(DataBindingComponent _bindingComponent, View _root,
      MaterialButton actionButton, AppCompatImageView iconView, ImageView imageView,
      TextView titleText, TextView subtitleText) {
    // The 0 matches LOCAL_FIELD_COUNT: no observable fields get registration slots.
    super((Object) _bindingComponent, _root, 0);
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
