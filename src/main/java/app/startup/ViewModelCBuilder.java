/*
 * Collects what one view-model component needs and then creates it. The constructor takes the
 * singleton and activity-retained components. savedStateHandle and viewModelLifecycle each store
 * their argument and return this, so the calls can be chained before build.
 */
package app.startup;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Builds the view-model component (ViewModelCImpl) for one view-model request.
 */
public final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final SingletonCImpl singletonComponent;
    private final ActivityRetainedCImpl retainedComponent;
    private SavedStateHandle savedStateHandle;
    private ViewModelLifecycle viewModelLifecycle;

    public ViewModelCBuilder(SingletonCImpl singletonComponent, ActivityRetainedCImpl retainedComponent) {
        this.singletonComponent = singletonComponent;
        this.retainedComponent = retainedComponent;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
        this.savedStateHandle = savedStateHandle;
        return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        this.viewModelLifecycle = viewModelLifecycle;
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // Each call returns a new ViewModelCImpl made from the singleton component alone, so every
        // build gets its own nineteen factory slots.
        return new ViewModelCImpl(this.singletonComponent);
    }
}
