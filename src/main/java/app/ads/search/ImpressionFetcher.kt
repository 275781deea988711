package app.ads.search

/**
 * Collects the impression flow stored for the given key.
 */
class ImpressionFetcher(
    private val owner: MainViewModel,
    private val impressionKey: String
) {

    /**
     * Collecting with an empty body only runs the flow; every emitted value is discarded.
     */
    suspend fun fetch() {
        owner.repository.getImpression(impressionKey)
            .collect { }
    }
}
