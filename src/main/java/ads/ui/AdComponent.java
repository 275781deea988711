package ads.ui;

/**
 * The activity component as ShowAdActivity's injector sees it (ads.ui.ActivityInjector casts to it).
 */
public interface AdComponent {
}
