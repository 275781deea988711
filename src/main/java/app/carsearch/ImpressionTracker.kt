/*
 * Fetches the impression for this id and passes each result to one shared collector.
 */
package app.carsearch

    suspend fun SearchViewModel.trackImpression(impressionId: String) {
        repository.getImpression(impressionId).collect(ImpressionResultCollector.INSTANCE)
    }
