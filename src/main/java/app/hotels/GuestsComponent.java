package app.hotels;

/**
 * The activity component as GuestsActivity's injector sees it (ads.ui.ActivityInjector casts to it).
 */
public interface GuestsComponent {
}
