package app.destination;

/**
 * The activity component as DestinationActivity4's injector sees it (ads.ui.ActivityInjector casts to it).
 */
public interface DestinationComponent {
}
