package app.flightsearch.ui;

/**
 * The fragment component as FlightFragment's injector sees it.
 */
public interface FragmentInjector {
}
