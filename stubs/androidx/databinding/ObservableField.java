// Stands in for androidx.databinding.ObservableField (data binding runtime, served by no
// registry): a value holder that notifies its callbacks when set to a different value.
package androidx.databinding;

import java.io.Serializable;

public class ObservableField<T> extends BaseObservable implements Serializable {
    private T mValue;

    public ObservableField(T value) {
        mValue = value;
    }

    public ObservableField() {
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        // Equal values don't notify here; the library compares references only.
        if (value != mValue && (value == null || !value.equals(mValue))) {
            mValue = value;
            notifyChange();
        }
    }
}
