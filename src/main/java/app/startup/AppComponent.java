package app.startup;

import java.util.Collections;
import java.util.Map;

/**
 * Component behind every listed activity injector. It keeps the singleton and scoped components it
 * was built from.
 */
public final class AppComponent implements L2.ActivityInjector, M2.ActivityInjector, N2.ActivityInjector, O2.ActivityInjector, P2.ActivityInjector, Q2.ActivityInjector, S2.ActivityInjector, T2.ActivityInjector, W2.ActivityInjector, X2.ActivityInjector, X2.SecondActivityInjector, X2.ThirdActivityInjector, app.screens.ActivityInjector, app.screens.SecondActivityInjector, Z2.ActivityInjector, region.ui.ActivityInjector, app.carsearch.ActivityInjector, app.pages.ActivityInjector, D6.a_2, E6.g_2, G6.a_2 {
    public final AppComponent appComponent;
    public final ReminderReceiverComponent singletonComponent;
    public final ScopedComponent activityComponent;

    public AppComponent(ReminderReceiverComponent step, ScopedComponent uiComponent) {
        this.appComponent = this;
        this.singletonComponent = step;
        this.activityComponent = uiComponent;
    }

    /**
     * Builds the view-model factory input from a fixed key set and a builder over the singleton
     * and activity components.
     */
    public final C5.k_2 a() {
        H6.c_2 mapBuilder = new H6.c_2();
        // Every key maps to TRUE, so only the presence of a key matters.
        Boolean present = Boolean.TRUE;
        // class names of the injectable view models
        Map keys = mapBuilder.a;
        keys.put("S2.i", present);
        keys.put("M2.i", present);
        keys.put("N2.t", present);
        keys.put("O2.g", present);
        keys.put("P2.k", present);
        keys.put("Q2.f", present);
        keys.put("T2.k", present);
        keys.put("U2.k", present);
        keys.put("X2.k", present);
        keys.put("X2.z", present);
        keys.put("X2.C", present);
        keys.put("Z2.m", present);
        keys.put("a3.a", present);
        keys.put("W2.f", present);
        keys.put("b3.g", present);
        keys.put("d3.N", present);
        keys.put("c3.A", present);
        keys.put("e3.d", present);
        keys.put("L2.v", present);
        // With nineteen keys the map is never empty, so the unmodifiable branch always runs and
        // callers cannot add keys.
        Map viewModelKeys = keys.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(keys);
        H6.b_2 keyMap = new H6.b_2(viewModelKeys);
        P1.f_2 componentBuilder = new P1.f_2(this.singletonComponent, this.activityComponent, 7);
        return new C5.k_2(keyMap, componentBuilder, 2);
    }
}
