/*
 * Sets up OneSignal for a CarRentalBase in one pass without suspending: log level, context, app id
 * and a notification-opened handler, then returns Unit.
 */
package app.startup;

import com.zennoto.rentalcars.online.CarRentalBase;
import com.onesignal.OneSignal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class OneSignalInitCoroutine extends SuspendLambda implements Function2 {
    public final CarRentalBase activity;

    public OneSignalInitCoroutine(CarRentalBase step, Continuation completion) {
        super(2, completion);
        this.activity = step;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new OneSignalInitCoroutine(this.activity, completion);
    }

    @Override
    public final Object invoke(Object m, Object continuation) {
        // Casts the first argument to CoroutineScope, builds a fresh instance with the same
        // activity and runs it with Unit.
        return ((OneSignalInitCoroutine) this.create((CoroutineScope) m, (Continuation) continuation))
        .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object part) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        android.support.v4.media.session.a_2.l(part);
        // Verbose logcat output, no visual log alerts.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        // The activity is passed as context before the app id is set.
        OneSignal.initWithContext(this.activity);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
        // Opened notifications go to a CallbackDispatcher built from the activity and 0.
        OneSignal.setNotificationOpenedHandler(new CallbackDispatcher(this.activity, 0));
        return Unit.INSTANCE;
    }
}
