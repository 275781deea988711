package app.login;

/**
 * The activity component as NotificationActivity's injector sees it (ads.ui.ActivityInjector casts to it).
 */
public interface NotificationComponent {
}
