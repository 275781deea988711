package listener

/** Marks a helper that acts on an activity's views. */
interface UiCallback
