package flight.passengers;

/**
 * The activity component as PassengerActivity's injector sees it (ads.ui.ActivityInjector casts to it).
 */
public interface PassengerComponent {
}
