/*
 * Initialises and starts the AppsFlyer SDK for a CarRentalBase, finishing in one pass without
 * suspending.
 */
package app.startup;

import app.listeners.EdgeToEdgeHelper;

import com.appsflyer.AppsFlyerLib;
import com.zennoto.rentalcars.online.CarRentalBase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class AppsFlyerInitCoroutine extends SuspendLambda implements Function2 {
    public final CarRentalBase activity;

    public AppsFlyerInitCoroutine(CarRentalBase step, Continuation completion) {
        super(2, completion);
        this.activity = step;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new AppsFlyerInitCoroutine(this.activity, completion);
    }

    @Override
    public final Object invoke(Object m, Object continuation) {
        // The first argument must be a CoroutineScope or the cast throws ClassCastException; a
        // fresh instance then runs with Unit as input.
        return ((AppsFlyerInitCoroutine) this.create((CoroutineScope) m, (Continuation) continuation))
        .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object part) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        android.support.v4.media.session.a_2.l(part);
        String af = "YOUR_APPSFLYER_DEV_KEY";
        // Null means no conversion listener; the activity serves as context.
        AppsFlyerLib.getInstance().init(af, null, this.activity);
        // start takes the application context and the same key string, with an EdgeToEdgeHelper
        // built from 4 as its listener.
        AppsFlyerLib.getInstance().start(this.activity.getApplicationContext(), af, new EdgeToEdgeHelper(4));
        return Unit.INSTANCE;
    }
}
