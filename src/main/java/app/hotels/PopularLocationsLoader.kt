/*
 * Reads the bundled popular_locations_hotel.json asset, parses it with Gson into a list of
 * DestinationModel, and posts it to the hotel view model's popularLocations.
 */
package app.hotels

import android.content.Context
import app.ui.ViewUtils
import com.zennoto.rentalcars.dataprovider.DestinationModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PopularLocationsLoader(
    private val context: Context,
    private val viewModel: HotelViewModel,
) {
    suspend fun load() {
        try {
            val jsonString = ViewUtils.readAssetText(context, "popular_locations_hotel.json")
            // A null asset text skips the update, so the LiveData keeps what it held before.
            jsonString?.let {
                val listType = object : TypeToken<List<DestinationModel>>() {}.type
                val list: List<DestinationModel> = Gson().fromJson(it, listType)
                // postValue can be called off the main thread, and observers get the list on the
                // main thread.
                viewModel.popularLocations.postValue(list.toMutableList())
            }
        } catch (e: Exception) {
            // A read or parse failure is only printed, and popularLocations stays unchanged.
            e.printStackTrace()
        }
    }
}
