/*
 * Returns a value chosen by kind through Firebase's Provider interface, each time get() is called.
 */
package config.remote;

import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.Collections;

public final class RemoteConfigProvider implements Provider {
    public final int kind;

    public RemoteConfigProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object get() {
        // Kind 0 delegates to RemoteConfigComponent, and kind 1 gives the immutable empty set. Any
        // other kind returns null, so callers must handle null.
        switch (this.kind) {
            case 0:
                return RemoteConfigComponent.a();
            case 1:
                return Collections.emptySet();
            default:
                return null;
        }
    }
}
