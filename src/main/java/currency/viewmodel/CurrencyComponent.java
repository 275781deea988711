package currency.viewmodel;

/**
 * The activity component as CurrencyActivity4's injector sees it (ads.ui.ActivityInjector casts to it).
 */
public interface CurrencyComponent {
}
