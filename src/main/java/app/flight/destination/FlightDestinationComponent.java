package app.flight.destination;

/**
 * The activity component as FlightLocActivity's injector sees it (ads.ui.ActivityInjector casts to it).
 */
public interface FlightDestinationComponent {
}
