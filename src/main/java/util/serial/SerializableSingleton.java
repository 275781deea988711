/*
 * Serializable type that exposes a shared INSTANCE. Its serialVersionUID is fixed at 0, which
 * keeps the stream check stable when the class changes.
 */
package util.serial;

import java.io.Serializable;

public final class SerializableSingleton implements Serializable {
    private static final long serialVersionUID = 0;
    public static final SerializableSingleton INSTANCE = new SerializableSingleton();

    // Deserialization yields the shared companion instance.
    private final Object readResolve() {
        return kotlin.random.Random.Default;
    }
}
