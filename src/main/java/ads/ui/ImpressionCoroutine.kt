/*
 * Fetches the impression flow for one ad id and hands every emission to ImpressionCollector.
 */
package ads.ui

internal class ImpressionCoroutine(
    private val viewModel: AdsViewModel,
    private val adId: String,
) {
    suspend fun run() {
        val impression = this.viewModel.repository.getImpression(this.adId)
        impression.collect(ImpressionCollector.INSTANCE)
    }
}
