package app.ui;

/**
 * Holds a value that can be taken only once; later calls return null.
 */
public final class ConsumableValue<T> {

    public boolean consumed;
    public final T value;

    public ConsumableValue(T value) {
        this.value = value;
    }

    /**
     * The first call returns the value; every later call returns null, even when the value itself
     * was null.
     */
    public final T take() {
        if (consumed) {
            return null;
        } else {
            consumed = true;
            return value;
        }
    }

}
