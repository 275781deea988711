package app.ads.search;

/**
 * The fragment component as SearchFragment's injector sees it.
 */
public interface FragmentInjector {
}
