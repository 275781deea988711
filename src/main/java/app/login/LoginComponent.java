package app.login;

/**
 * The activity component as LoginActivity's injector sees it (ads.ui.ActivityInjector casts to it).
 */
public interface LoginComponent {
}
