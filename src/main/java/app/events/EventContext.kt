package app.events

/** The destination a batch of stored events belongs to, by its backend name. */
class EventContext(val backendName: String)
