/*
 * Declares the views of a destination search screen, from the content and empty layouts and two
 * lists to the icons, shimmer placeholder, edit texts and title and subtitle, plus the bound
 * DestinationViewModel. A few accessors expose these views under other names; two look views up by
 * id under the root on every call instead of holding a field.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.destination.DestinationViewModel;
import com.zennoto.rentalcars.R;

public abstract class ResultsBinding extends ViewDataBinding {
  public DestinationViewModel mViewModel;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final RecyclerView recentList;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final EditText fromEditText;

  @NonNull
  public final EditText toEditText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public ResultsBinding(DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout contentLayout, ConstraintLayout emptyLayout, RecyclerView resultsList,
      ImageView backIcon, ImageView searchIcon, RecyclerView recentList,
      ShimmerFrameLayout shimmerLayout, EditText fromEditText, EditText toEditText,
      TextView titleText, TextView subtitleText) {
    // Reserves four observable local fields, one for each LiveData the implementation watches:
    // current tab, pending state, empty state and loading state.
    super((Object) _bindingComponent, _root, 4);
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.resultsList = resultsList;
    this.backIcon = backIcon;
    this.searchIcon = searchIcon;
    this.recentList = recentList;
    this.shimmerLayout = shimmerLayout;
    this.fromEditText = fromEditText;
    this.toEditText = toEditText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Implementations store the model and schedule a rebind; getViewModel returns it, or null before
   * one is set.
   */
  public abstract void setViewModel(@Nullable DestinationViewModel viewModel);

  @Nullable
  public DestinationViewModel getViewModel() { return mViewModel; }

  // The names the results screen reads these views by.
  public EditText getTextView11() { return fromEditText; }

  public EditText getTextView12() { return toEditText; }

  /**
   * This and getCslRecentLocations both return emptyLayout, so either name yields the same view.
   */
  public ConstraintLayout getRecentResults() { return emptyLayout; }

  public ConstraintLayout getCslRecentLocations() { return emptyLayout; }

  /**
   * findViewById walks the root's hierarchy on each call and returns null when no view has that
   * id.
   */
  public View getNearLocationLayout() { return getRoot().findViewById(R.id.nearLocationLayout); }

  public ImageView getErrorImage() { return getRoot().findViewById(R.id.errorImage); }
}
