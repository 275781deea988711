package app.ads.click

import android.app.Activity

/**
 * What the car-detail map's marker-click listener (MapCallbackStub kind 0) needs: the pickup and
 * drop-off coordinates its markers were placed at, and the activity that opens the map search.
 */
class MarkerClickInfo(
    val pickLat: Double,
    val pickLon: Double,
    val dropLat: Double,
    val dropLon: Double,
    val activity: Activity
)
