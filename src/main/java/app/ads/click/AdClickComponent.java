package app.ads.click;

/**
 * The activity component as CarDetailActivity4's injector sees it (ads.ui.ActivityInjector casts to it).
 */
public interface AdClickComponent {
}
