package region.ui;

/**
 * The activity component as RegionActivity4's injector sees it (ads.ui.ActivityInjector casts to it).
 */
public interface RegionComponent {
}
