// Stands in for androidx.databinding.ViewDataBinding (data binding runtime, served by no
// registry): the base of every binding class. It collects a layout's views by tag and id, keeps
// the binding on its root view, watches the LiveData and Observable fields a binding registers,
// and runs executeBindings when something changed: on the main thread once the root is attached
// (and the lifecycle owner, if any, is started), or at once through executePendingBindings.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.lang.ref.WeakReference;

public abstract class ViewDataBinding extends BaseObservable {
    /** Key under which a root view keeps its binding: the runtime library's id resource. */
    private static final int BINDING_TAG = com.zennoto.rentalcars.R.id.dataBinding;
    private static final String BINDING_TAG_PREFIX = "binding_";
    private static final Handler UI_THREAD_HANDLER = new Handler(Looper.getMainLooper());

    /** Runs the pending bindings when a root that was detached at rebind time is attached. */
    private static final View.OnAttachStateChangeListener ROOT_REATTACHED_LISTENER =
            new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    getBinding(v).mRebindRunnable.run();
                    v.removeOnAttachStateChangeListener(this);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            };

    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            if (!mRoot.isAttachedToWindow()) {
                mRoot.removeOnAttachStateChangeListener(ROOT_REATTACHED_LISTENER);
                mRoot.addOnAttachStateChangeListener(ROOT_REATTACHED_LISTENER);
                return;
            }
            executePendingBindings();
        }
    };

    private final View mRoot;
    private final DataBindingComponent mBindingComponent;
    private final FieldListener[] mLocalFieldObservers;
    private boolean mPendingRebind;
    private boolean mRebindHalted;
    private boolean mIsExecutingPendingBindings;
    private boolean mInRegisterObserver;
    private LifecycleOwner mLifecycleOwner;
    private LifecycleEventObserver mOnStartListener;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mBindingComponent = bindingComponent;
        mLocalFieldObservers = new FieldListener[localFieldCount];
        mRoot = root;
        if (Looper.myLooper() == null) {
            throw new IllegalStateException("DataBinding must be created in view's UI Thread");
        }
    }

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        // A plain cast: a component of another type throws ClassCastException here and in
        // inflateInternal and bind below, where the library checks the type and throws
        // IllegalArgumentException.
        this((DataBindingComponent) bindingComponent, root, localFieldCount);
    }

    /** Keeps this binding on its root view, where DataBindingUtil finds it again. */
    public void setRootTag(View view) {
        view.setTag(BINDING_TAG, this);
    }

    static ViewDataBinding getBinding(View v) {
        if (v != null) {
            return (ViewDataBinding) v.getTag(BINDING_TAG);
        }
        return null;
    }

    public View getRoot() {
        return mRoot;
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /**
     * LiveData fields are observed for this owner's lifecycle, and bindings wait while it is not
     * started.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mOnStartListener);
        }
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            if (mOnStartListener == null) {
                mOnStartListener = new OnStartListener(this);
            }
            lifecycleOwner.getLifecycle().addObserver(mOnStartListener);
        }
        for (FieldListener listener : mLocalFieldObservers) {
            if (listener != null) {
                listener.setLifecycleOwner(lifecycleOwner);
            }
        }
    }

    public abstract boolean setVariable(int variableId, Object value);

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract void executeBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Runs the bindings now if anything changed. */
    public void executePendingBindings() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        mRebindHalted = false;
        // No OnRebindCallback is told before or after, and none can halt the pass; the library
        // lets added rebind callbacks cancel it.
        executeBindings();
        mIsExecutingPendingBindings = false;
    }

    /** Schedules executePendingBindings on the main thread, once per change. */
    protected void requestRebind() {
        if (mLifecycleOwner != null) {
            Lifecycle.State state = mLifecycleOwner.getLifecycle().getCurrentState();
            if (!state.isAtLeast(Lifecycle.State.STARTED)) {
                mRebindHalted = true;
                return;
            }
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        // Posted as a main-looper message; the library, on API 16 and up, waits for the next frame
        // through Choreographer instead.
        UI_THREAD_HANDLER.post(mRebindRunnable);
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (mInRegisterObserver) {
            // the value a LiveData hands a new observer is read by the binding pass anyway
            return;
        }
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    /** Watches the LiveData in this local field slot in place of the one watched before. */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        mInRegisterObserver = true;
        try {
            return updateRegistration(localFieldId, observable, true);
        } finally {
            mInRegisterObserver = false;
        }
    }

    /** Watches the Observable in this local field slot in place of the one watched before. */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        return updateRegistration(localFieldId, observable, false);
    }

    private boolean updateRegistration(int localFieldId, Object observable, boolean liveData) {
        FieldListener listener = mLocalFieldObservers[localFieldId];
        if (listener != null && listener.target == observable) {
            return false;
        }
        if (listener != null) {
            listener.unregister();
            mLocalFieldObservers[localFieldId] = null;
        }
        if (observable == null) {
            return listener != null;
        }
        listener = liveData ? new LiveDataListener(this, localFieldId, (LiveData<?>) observable)
                : new PropertyListener(this, localFieldId, (Observable) observable);
        mLocalFieldObservers[localFieldId] = listener;
        listener.setLifecycleOwner(mLifecycleOwner);
        return true;
    }

    public static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        // includes is never used, so an included layout gets no binding of its own here, where the
        // library binds it and puts that binding in its slot.
        mapBindings(bindingComponent, root, bindings, viewsWithIds, true);
        return bindings;
    }

    /**
     * Puts each view of the tree in its slot: the root by its "layout/..._N" tag, bound views by
     * their "binding_N" tag, the others by their id through viewsWithIds.
     */
    private static void mapBindings(DataBindingComponent bindingComponent, View view,
            Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        Object objTag = view.getTag();
        final String tag = (objTag instanceof String) ? (String) objTag : null;
        boolean isBound = false;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            final int underscoreIndex = tag.lastIndexOf('_');
            if (underscoreIndex > 0 && isNumeric(tag, underscoreIndex + 1)) {
                final int index = Integer.parseInt(tag.substring(underscoreIndex + 1));
                if (bindings[index] == null) {
                    bindings[index] = view;
                }
                isBound = true;
            }
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            final int index = Integer.parseInt(tag.substring(BINDING_TAG_PREFIX.length()));
            if (bindings[index] == null) {
                bindings[index] = view;
            }
            isBound = true;
        }
        if (!isBound) {
            final int id = view.getId();
            if (id > 0 && viewsWithIds != null) {
                final int index = viewsWithIds.get(id, -1);
                if (index >= 0 && bindings[index] == null) {
                    bindings[index] = view;
                }
            }
        }
        if (view instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                mapBindings(bindingComponent, viewGroup.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    private static boolean isNumeric(String s, int start) {
        if (start >= s.length()) {
            return false;
        }
        for (int i = start; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** Inflates a layout and binds it: what the generated inflate(...) factories call. */
    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater,
            int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    /** Binds an inflated root: what the generated bind(View) factories call. */
    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    protected static int getColorFromResource(View view, int resourceId) {
        return view.getContext().getColor(resourceId);
    }

    protected static boolean safeUnbox(Boolean boxed) {
        return boxed == null ? false : boxed;
    }

    protected static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    /** The included layouts of a layout; none of the app's bindings has any. */
    public static class IncludedLayouts {
    }

    /** Listens to one watched field and hands its changes to the binding, held weakly. */
    private abstract static class FieldListener {
        final WeakReference<ViewDataBinding> binding;
        final int localFieldId;
        final Object target;

        FieldListener(ViewDataBinding binding, int localFieldId, Object target) {
            this.binding = new WeakReference<>(binding);
            this.localFieldId = localFieldId;
            this.target = target;
        }

        void changed(int fieldId) {
            ViewDataBinding b = binding.get();
            if (b == null) {
                unregister();
            } else {
                b.handleFieldChange(localFieldId, target, fieldId);
            }
        }

        abstract void setLifecycleOwner(LifecycleOwner owner);

        abstract void unregister();
    }

    private static final class PropertyListener extends FieldListener {
        private final Observable.OnPropertyChangedCallback callback =
                new Observable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(Observable sender, int propertyId) {
                        changed(propertyId);
                    }
                };
        private boolean registered;

        PropertyListener(ViewDataBinding binding, int localFieldId, Observable target) {
            super(binding, localFieldId, target);
        }

        @Override
        void setLifecycleOwner(LifecycleOwner owner) {
            if (!registered) {
                ((Observable) target).addOnPropertyChangedCallback(callback);
                registered = true;
            }
        }

        @Override
        void unregister() {
            ((Observable) target).removeOnPropertyChangedCallback(callback);
            registered = false;
        }
    }

    private static final class LiveDataListener extends FieldListener {
        private final Observer<Object> observer = value -> changed(0);
        private LifecycleOwner owner;

        LiveDataListener(ViewDataBinding binding, int localFieldId, LiveData<?> target) {
            super(binding, localFieldId, target);
        }

        @Override
        @SuppressWarnings("unchecked")
        void setLifecycleOwner(LifecycleOwner newOwner) {
            LiveData<Object> liveData = (LiveData<Object>) target;
            if (owner != null) {
                liveData.removeObserver(observer);
            }
            owner = newOwner;
            // without a lifecycle owner a LiveData is not observed
            if (newOwner != null) {
                ViewDataBinding b = binding.get();
                boolean registering = b != null && b.mInRegisterObserver;
                if (b != null) {
                    // The flag drops the value the LiveData may hand on at once even when only the
                    // owner changes later; the library drops it only inside
                    // updateLiveDataRegistration, so an owner change there can schedule a rebind.
                    b.mInRegisterObserver = true;
                }
                liveData.observe(newOwner, observer);
                if (b != null) {
                    b.mInRegisterObserver = registering;
                }
            }
        }

        @Override
        void unregister() {
            ((LiveData<?>) target).removeObserver(observer);
            owner = null;
        }
    }

    /** Runs the bindings held back while the lifecycle owner was not started. */
    private static final class OnStartListener implements LifecycleEventObserver {
        private final WeakReference<ViewDataBinding> mBinding;

        OnStartListener(ViewDataBinding binding) {
            mBinding = new WeakReference<>(binding);
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_START) {
                ViewDataBinding binding = mBinding.get();
                // Runs only when a rebind was refused while stopped; the library calls
                // executePendingBindings on every ON_START, which returns at once when nothing is
                // pending.
                if (binding != null && binding.mRebindHalted) {
                    binding.executePendingBindings();
                }
            }
        }
    }
}
