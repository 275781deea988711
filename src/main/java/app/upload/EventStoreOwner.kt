/*
 * Both stores are typed Any, so users must know their real types.
 */
package app.upload

/** Holds the event store and the store that counts dropped events. */
interface EventStoreOwner {
    val eventStore: Any
    val metricsStore: Any
}
