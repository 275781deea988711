package app.review

import app.store.Preferences

/** The in-app review request; its completion is stored as review_completed in preferences. */
class AppReviewManager(val preferences: Preferences)
