package app.filter;

/**
 * The activity component as FilterActivity4's injector sees it (ads.ui.ActivityInjector casts to it).
 */
public interface FilterComponent {
}
