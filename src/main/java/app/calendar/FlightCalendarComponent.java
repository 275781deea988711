package app.calendar;

/**
 * The activity component as CalendarFlightActivity's injector sees it (ads.ui.ActivityInjector casts to it).
 */
public interface FlightCalendarComponent {
}
