package calendar.view;

/**
 * The activity component as CalendarActivity4's injector sees it (ads.ui.ActivityInjector casts to it).
 */
public interface CalendarViewComponent {
}
