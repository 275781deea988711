package about;

/**
 * The fragment component as the fourth injected fragment's injector sees it.
 */
public interface FragmentInjector {
}
