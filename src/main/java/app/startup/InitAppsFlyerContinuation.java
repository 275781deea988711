/*
 * Resumption object for CarRentalBase.initAppsFlyer: invokeSuspend stores the result, flags state
 * and re-enters that method with itself.
 */
package app.startup;

import com.zennoto.rentalcars.online.CarRentalBase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InitAppsFlyerContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final  CarRentalBase carRental;

    public InitAppsFlyerContinuation(CarRentalBase step, ContinuationImpl previous) {
        super(previous);
        this.carRental = step;
    }

    @Override
    public final Object invokeSuspend(Object part) {
        this.result = part;
        // Sets the sign bit and keeps the low bits; state 1 becomes 0x80000001.
        this.state = this.state | Integer.MIN_VALUE;
        return this.carRental.initAppsFlyer(this);
    }
}
