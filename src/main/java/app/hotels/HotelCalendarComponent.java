package app.hotels;

/**
 * The activity component as CalendarHotelActivity's injector sees it (ads.ui.ActivityInjector casts to it).
 */
public interface HotelCalendarComponent {
}
