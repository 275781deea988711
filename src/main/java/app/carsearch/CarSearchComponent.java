package app.carsearch;

/**
 * The activity component as SearchMainActivity4's injector sees it (ads.ui.ActivityInjector casts to it).
 */
public interface CarSearchComponent {
}
