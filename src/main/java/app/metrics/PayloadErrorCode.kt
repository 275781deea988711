/*
 * EventStore stores the ordinal, so INVALID_PAYLOD is saved as 0.
 */
package app.metrics

/** Why stored events were dropped. */
enum class PayloadErrorCode {
    INVALID_PAYLOD,
}
