/*
 * Wraps one FirebaseRemoteConfig call, chosen by kind, as a Callable.
 */
package config.remote;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.concurrent.Callable;

public final class RemoteConfigCallable implements Callable {
    public final FirebaseRemoteConfig config;
    public final int kind;

    public RemoteConfigCallable(FirebaseRemoteConfig firebaseRemoteConfig, int i) {
        this.kind = i;
        this.config = firebaseRemoteConfig;
    }

    @Override
    public final Object call() {
        // Only kind 0 reaches the static helper. Every other value, negatives included, falls
        // through to getInfo() on the held config.
        switch (this.kind) {
            case 0:
                return FirebaseRemoteConfig.i(this.config);
            default:
                return this.config.getInfo();
        }
    }
}
