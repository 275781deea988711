package app.hotels;

/**
 * The fragment component as HotelFragment's injector sees it.
 */
public interface FragmentInjector {
}
