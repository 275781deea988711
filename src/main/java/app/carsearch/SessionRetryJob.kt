/*
 * Waits four seconds, increments pendingTimeouts, then calls fetchSid again.
 */
package app.carsearch

import kotlinx.coroutines.delay

suspend fun SearchViewModel.retrySession() {
    delay(4_000L)
    pendingTimeouts++
    fetchSid()
}
