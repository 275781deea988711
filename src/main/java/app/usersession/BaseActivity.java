/*
 * Activities built on this get an activity component that is made lazily and only once, plus
 * Hilt's view-model factory. On create, when the application is itself a component manager, the
 * saved-state holder is linked to this activity's creation extras, and it is cleared again on
 * destroy. Small helpers set view visibility and hide the soft keyboard.
 */
package app.usersession;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base of the app's activities, and the Hilt glue of an injected activity: the activity component
 * behind generatedComponent(), the saved-state holder handed its creation extras in onCreate, and
 * the view-model factory that builds the injected view models. The activity registers its own
 * ads.ui.ActivityInjector, which sets injected. kind tells the merged bases apart
 * (MainActivity4 0, SplashActivity4 1).
 */
public class BaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    private final int kind;
    public boolean injected = false;
    private volatile ActivityComponentManager componentManager;
    private final Object lock = new Object();
    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Activities that pass no kind get -1, which matches neither named base.
     */
    public BaseActivity() {
        this(-1);
    }

    public BaseActivity(int kind) {
        this.kind = kind;
    }

    /**
     * This is double-checked locking. The volatile field lets the unlocked first check see a fully
     * built manager, and the second check inside the lock stops two threads from making two
     * managers.
     */
    private ActivityComponentManager activityComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public Object generatedComponent() {
        return activityComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when the application is not Hilt-generated, which leaves the holder null.
        if (getApplication() instanceof GeneratedComponentManager) {
            // activityComponentManager() may create the manager here if nothing has asked for the
            // component yet.
            savedStateHandleHolder = activityComponentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The holder is null when onCreate skipped it, as it does for a non-Hilt application.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public void setVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public void setGone(View view) {
        view.setVisibility(View.GONE);
    }

    public void hideKeyboard(View view) {
        // Flag 0 hides the keyboard even if the user opened it explicitly. Any view in the window
        // will do, since only its window token is used.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
