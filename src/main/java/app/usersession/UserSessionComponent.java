package app.usersession;

/**
 * The activity component as MainActivity4's injector sees it (ads.ui.ActivityInjector casts to it).
 */
public interface UserSessionComponent {
}
