package app.hotels;

/**
 * The activity component as HotelLocActivity's injector sees it (ads.ui.ActivityInjector casts to it).
 */
public interface HotelLocComponent {
}
