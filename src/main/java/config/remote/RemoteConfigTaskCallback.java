/*
 * Adapts one FirebaseRemoteConfig to two task callback interfaces. Each overload of then goes to a
 * different static helper on FirebaseRemoteConfig, with the held config as the first argument.
 */
package config.remote;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import task.SuccessTransform;
import task.TaskTransform;

public final class RemoteConfigTaskCallback implements TaskTransform, SuccessTransform {
    public final FirebaseRemoteConfig remoteConfig;

    @Override
    public Task then(Object cachedContainersTask) {
        // The argument is cast to Void, so only null gets through; any other object throws
        // ClassCastException.
        return FirebaseRemoteConfig.g(this.remoteConfig, (Void) cachedContainersTask);
    }

    @Override
    public Object then(Task then) {
        return FirebaseRemoteConfig.b(this.remoteConfig, then);
    }

    public RemoteConfigTaskCallback(FirebaseRemoteConfig firebaseRemoteConfig) {
        this.remoteConfig = firebaseRemoteConfig;
    }
}
