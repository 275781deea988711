package errors;

/**
 * A checked exception that wraps another Throwable as its cause.
 */
public final class WrappedException extends Exception {

    /**
     * Constructs a new exception with the specified throwable as its cause.
     * @param throwable The throwable to wrap.
     */
    public WrappedException(Throwable throwable) {
        // The detail message becomes the cause's toString, or null when the cause is null.
        super(throwable);
    }

    /**
     * Construct a new exception with the specified detail message and cause.
     */
    public WrappedException(String message, Throwable throwable) {
        super(message, throwable);
    }

}
