package app.splash;

/**
 * The activity component as SplashActivity4's injector sees it (ads.ui.ActivityInjector casts to it).
 */
public interface SplashComponent {
}
