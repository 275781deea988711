/*
 * Binds a DestinationViewModel to the destination search screen: four LiveData values set the
 * visibility of the content layout, search icon, shimmer and subtitle, as well as the subtitle's
 * text and color, while back and search icon clicks write a tab number into the model. Each
 * LiveData change or setViewModel call sets a bit in mDirtyFlags and requests a rebind;
 * executeBindings snapshots and clears the bits, recomputes only the sections whose masks
 * intersect them, re-registers the LiveData it reads and writes the views. The constructor maps
 * and untags the views, then calls invalidateAll so the first pass binds everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.callback.ResultsClickHandler;
import app.callback.ResultsClickListener;
import app.destination.DestinationViewModel;

public final class ResultsBindingImpl extends ResultsBinding implements ResultsClickHandler {
  /**
   * Ids of views without binding expressions, each paired with its slot in the bindings array (6
   * to 22) that mapBindings fills by id.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(2131361883, 6);
    sViewsWithIds.put(2131362663, 7);
    sViewsWithIds.put(2131362608, 8);
    sViewsWithIds.put(2131362262, 9);
    sViewsWithIds.put(2131361994, 10);
    sViewsWithIds.put(2131362179, 11);
    sViewsWithIds.put(2131362557, 12);
    sViewsWithIds.put(2131362183, 13);
    sViewsWithIds.put(2131362558, 14);
    sViewsWithIds.put(2131362168, 15);
    sViewsWithIds.put(2131362611, 16);
    sViewsWithIds.put(2131362038, 17);
    sViewsWithIds.put(2131362050, 18);
    sViewsWithIds.put(2131362020, 19);
    sViewsWithIds.put(2131362630, 20);
    sViewsWithIds.put(2131362702, 21);
    sViewsWithIds.put(2131362429, 22);
  }

  /**
   * Built with source id 1 and attached to backIcon; mCallback3 uses id 2 and goes on searchIcon.
   */
  public final ResultsClickListener mCallback2;

  public final ResultsClickListener mCallback3;

  /**
   * Bits 0x1, 0x2, 0x4 and 0x8 mark changes of currentTab, pendingState, isEmpty and isLoading,
   * 0x10 a new model and 0x20 a full rebind; higher bits live only in the local copy inside
   * executeBindings. The initial -1 is replaced by 0x20 when the constructor calls invalidateAll.
   */
  public long mDirtyFlags = -1L;

  public ResultsBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // mapBindings returns a 23-slot array: slots 0 to 5 hold the tagged views untagged below, and
    // slots 6 to 22 the views found through sViewsWithIds, so id 2131362557 lands in slot 12 and
    // becomes fromEditText.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
  }

  private ResultsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[19], (RecyclerView) bindings[18], (ImageView) bindings[1], (ImageView) bindings[3], (RecyclerView) bindings[22], (ShimmerFrameLayout) bindings[4], (EditText) bindings[12], (EditText) bindings[14], (TextView) bindings[21], (TextView) bindings[5]);
    // Once mapBindings has located the views, their binding tags are reset to null; setRootTag
    // then ties the root view to this binding.
    this.contentLayout.setTag(null);
    this.backIcon.setTag(null);
    this.searchIcon.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.shimmerLayout.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new ResultsClickListener(this, 1);
    mCallback3 = new ResultsClickListener(this, 2);
    // Sets 0x20 so the first executeBindings computes every section and attaches the click
    // listeners.
    invalidateAll();
  }

  /**
   * Local field ids match the updateLiveDataRegistration slots in executeBindings: 0 currentTab, 1
   * pendingState, 2 isEmpty, 3 isLoading; the casts rely on that pairing.
   */
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelCurrentTab((MutableLiveData<Integer>) object, fieldId);
      case 1 :
        return onChangeViewModelPendingState((MutableLiveData<Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelIsEmpty((MutableLiveData<Boolean>) object, fieldId);
      case 3 :
        return onChangeViewModelIsLoading((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelCurrentTab(MutableLiveData<Integer> viewModelCurrentTab, int fieldId) {
    // fieldId 0 means the whole LiveData value changed; returning true makes ViewDataBinding
    // schedule a rebind, which recomputes the sections whose masks include bit 0x1.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelPendingState(MutableLiveData<Boolean> viewModelPendingState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelIsEmpty(MutableLiveData<Boolean> viewModelIsEmpty, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelIsLoading(MutableLiveData<Boolean> viewModelIsLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Taking and clearing the bits under the lock means a LiveData change that arrives mid-bind
      // sets a new bit and is handled in a later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DestinationViewModel viewModel = mViewModel;
    int contentVisibility;
    boolean viewModelPendingStateGetValue;
    int subtitleTextColor;
    LiveData<Boolean> viewModelIsEmpty;
    Boolean viewModelIsEmptyGetValue;
    int subtitleTextVisibility;
    int shimmerVisibility;

    // 0x3f covers all six input bits; a pass with none of them set skips every model read and
    // keeps the defaults below.
    if ((dirtyFlags & 0x3fL) != 0) {
        // 0x31 covers a tab change, a new model or a full rebind, the events that can alter the
        // tab value.
        if ((dirtyFlags & 0x31L) != 0) {
                LiveData<Integer> viewModelCurrentTab;
                if (viewModel != null) {
                    viewModelCurrentTab = viewModel.currentTab;
                } else {
                    viewModelCurrentTab = null;
                }
                // Re-registering slot 0 on each such pass moves the observer to the current
                // model's LiveData; a null model registers null, so that slot observes nothing.
                updateLiveDataRegistration(0, viewModelCurrentTab);
                // safeUnbox maps a missing value to 0, so a null model or an unset tab counts as
                // not tab 1: tab 1 yields VISIBLE (0), and tab 2 or null yields GONE (8).
                boolean isFirstTab = ViewDataBinding.safeUnbox(viewModelCurrentTab != null ? viewModelCurrentTab.getValue() : null) == 1;
                if ((dirtyFlags & 0x31L) != 0) {
                        dirtyFlags |= isFirstTab ? 0x800L : 0x400L;
                }
                contentVisibility = isFirstTab ? 0 : 8;
        } else {
                contentVisibility = 0;
        }

        // 0x36 adds the isEmpty bit to the pending-state triggers because the subtitle text built
        // below depends on both values.
        if ((dirtyFlags & 0x36L) != 0) {
                LiveData<Boolean> viewModelPendingState;
                if (viewModel != null) {
                    viewModelPendingState = viewModel.pendingState;
                } else {
                    viewModelPendingState = null;
                }
                updateLiveDataRegistration(1, viewModelPendingState);
                viewModelPendingStateGetValue = ViewDataBinding.safeUnbox(viewModelPendingState != null ? viewModelPendingState.getValue() : null);
                if ((dirtyFlags & 0x32L) != 0) {
                        dirtyFlags |= viewModelPendingStateGetValue ? 0x200L : 0x100L;
                }
                if ((dirtyFlags & 0x36L) != 0) {
                        if (viewModelPendingStateGetValue) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                }
                // The color is resolved only for pending-state, model or full-rebind changes
                // (0x32): a pending state picks the first color resource, otherwise the second.
                subtitleTextColor = (dirtyFlags & 0x32L) != 0
                        ? viewModelPendingStateGetValue ? getColorFromResource(subtitleText, 2131100477)
                        : getColorFromResource(subtitleText, 2131100506) : 0;
        } else {
                subtitleTextColor = 0;
                viewModelPendingStateGetValue = false;
        }

        if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    viewModelIsEmpty = viewModel.isEmpty;
                } else {
                    viewModelIsEmpty = null;
                }
                updateLiveDataRegistration(2, viewModelIsEmpty);
                if (viewModelIsEmpty != null) {
                    viewModelIsEmptyGetValue = viewModelIsEmpty.getValue();
                } else {
                    viewModelIsEmptyGetValue = null;
                }
                // A null model or value unboxes to false, so the subtitle stays GONE until isEmpty
                // is true.
                boolean isEmptyValue = ViewDataBinding.safeUnbox(viewModelIsEmptyGetValue);
                if ((dirtyFlags & 0x34L) != 0) {
                        if (isEmptyValue) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                }
                subtitleTextVisibility = isEmptyValue ? 0 : 8;
        } else {
                viewModelIsEmpty = null;
                subtitleTextVisibility = 0;
                viewModelIsEmptyGetValue = null;
        }

        if ((dirtyFlags & 0x38L) != 0) {
                LiveData<Boolean> viewModelIsLoading;
                if (viewModel != null) {
                    viewModelIsLoading = viewModel.isLoading;
                } else {
                    viewModelIsLoading = null;
                }
                updateLiveDataRegistration(3, viewModelIsLoading);
                // The shimmer shows (0) only while isLoading is true; otherwise it is GONE (8).
                boolean isLoadingValue = ViewDataBinding.safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.getValue() : null);
                if ((dirtyFlags & 0x38L) != 0) {
                        dirtyFlags |= isLoadingValue ? 0x8000L : 0x4000L;
                }
                shimmerVisibility = isLoadingValue ? 0 : 8;
        } else {
                shimmerVisibility = 0;
        }
    } else {
        contentVisibility = 0;
        viewModelIsEmpty = null;
        subtitleTextColor = 0;
        shimmerVisibility = 0;
        viewModelPendingStateGetValue = false;
        subtitleTextVisibility = 0;
        viewModelIsEmptyGetValue = null;
    }

    // subtitle text when nothing is pending: depends on the empty state
    String subtitle;
    // 0x1000 was set above only when pendingState is false, so this branch builds the idle
    // subtitle: the empty-state string when isEmpty is true, otherwise an empty string.
    if ((dirtyFlags & 0x1000L) != 0) {
            if (viewModel != null) {
                viewModelIsEmpty = viewModel.isEmpty;
            }
            updateLiveDataRegistration(2, viewModelIsEmpty);
            boolean isEmptyValue = ViewDataBinding.safeUnbox(viewModelIsEmpty != null ? viewModelIsEmpty.getValue() : viewModelIsEmptyGetValue);
            if ((dirtyFlags & 0x34L) != 0) {
                    if (isEmptyValue) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                    dirtyFlags |= isEmptyValue ? 0x80L : 0x40L;
            }
            subtitle = isEmptyValue ? subtitleText.getResources().getString(2131951991) : "";
    } else {
            subtitle = null;
    }
    long subtitleTextFlags = dirtyFlags & 0x36L;
    // Pending overrides the idle text because this assignment runs last: with pending and isEmpty
    // both true the subtitle shows the pending string, though its visibility still follows
    // isEmpty.
    if (subtitleTextFlags != 0) {
            if (viewModelPendingStateGetValue) {
                    subtitle = subtitleText.getResources().getString(2131951859);
            }
    } else {
            subtitle = null;
    }

    if ((dirtyFlags & 0x31L) != 0) {
            // The content layout and search icon share one visibility, so both hide together
            // whenever the tab is not 1.
            this.contentLayout.setVisibility(contentVisibility);
            this.searchIcon.setVisibility(contentVisibility);
    }

    if ((dirtyFlags & 0x20L) != 0) {
            // Only a full rebind (0x20) attaches the listeners, so data changes and new models do
            // not reattach them.
            this.backIcon.setOnClickListener(mCallback2);
            this.searchIcon.setOnClickListener(mCallback3);
    }

    if ((dirtyFlags & 0x38L) != 0) {
            this.shimmerLayout.setVisibility(shimmerVisibility);
    }

    if (subtitleTextFlags != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
    }

    if ((dirtyFlags & 0x32L) != 0) {
            this.subtitleText.setTextColor(subtitleTextColor);
    }

    if ((dirtyFlags & 0x34L) != 0) {
            this.subtitleText.setVisibility(subtitleTextVisibility);
    }
  }

  /**
   * Source id 1, from mCallback2 on backIcon, sets selectedTab to 1, and id 2, from mCallback3 on
   * searchIcon, sets it to 2; with no model the click is ignored, and other ids do nothing.
   * MutableLiveData.setValue must run on the main thread, where click callbacks arrive.
   */
  @Override
  public final void onViewClicked(int sourceId) {
    switch(sourceId) {
        case 1: {
            DestinationViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.selectedTab.setValue(1);
            }
            break;
        }

        case 2: {
            DestinationViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.selectedTab.setValue(2);
            }
            break;
        }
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
    // 0x20 marks the initial binding (click listeners are set only then)
    synchronized(this) {
      // Assigning rather than ORing drops pending bits without losing work, because 0x20 lies
      // inside every section mask and so recomputes everything.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Variable id 8 is the view model, the same id setViewModel passes to notifyPropertyChanged;
    // other ids return false.
    if (8 == variableId) {
      setViewModel((DestinationViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(@Nullable DestinationViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // 0x10 lies in every section mask, so a new model recomputes all views and re-registers all
      // four LiveData slots, while the listeners stay as attached.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }
}
