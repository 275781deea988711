/*
 * Places pickup and dropoff markers on a Google map and opens a maps search for whichever marker
 * is tapped, acting as both the map-ready callback and the marker-click listener. When the map is
 * ready, the activity's car model gives the coordinates, and the same coordinates go into a second
 * instance wrapping MarkerClickInfo, which is registered as the map's click listener. Markers are
 * tagged "pick" or "drop", and the click handler reads that tag back to choose its coordinates.
 * Clicks are handled only after onMapReady has installed that listener.
 */
package app.map.callbacks

import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.ads.click.MarkerClickInfo
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.ui.cardetail.CarDetailActivity4
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import logging.AppLogger

// kind 0: marker click listener, kind 1: map ready callback
class MapCallbackStub : OnMapReadyCallback, GoogleMap.OnMarkerClickListener {
    /**
     * Set only by the constructor. It picks what type target is cast to.
     */
    val kind: Int
    val target: Any

    constructor(callback: OnMapReadyCallback) {
        kind = 1
        target = callback
    }

    constructor(listener: MarkerClickInfo) {
        kind = 0
        target = listener
    }

    override fun onMarkerClick(clicked: Marker): Boolean {
                // The cast succeeds only for an instance built with the MarkerClickInfo
                // constructor, and throws ClassCastException otherwise.
                val info = target as MarkerClickInfo
                val loggedTag = clicked.tag
                AppLogger.log("markerclicked = $loggedTag")
                val tag = clicked.tag
                // Any tag other than "pick", including "drop" or a null tag, falls through to the
                // dropoff coordinates.
                val url = if (tag == "pick")
                    "https://www.google.com/maps/search/?api=1&query=" + info.pickLat + "," + info.pickLon
                else
                    "https://www.google.com/maps/search/?api=1&query=" + info.dropLat + "," + info.dropLon
                // The query is "lat,lon" as plain string concatenation, for example "12.5,77.1".
                val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                info.activity.startActivity(intent)
                // Returning true reports the click as consumed, so the map's default marker-click
                // behaviour does not run.
                return true
    }

    override fun onMapReady(map: GoogleMap) {
                // This callback needs target to be the car detail activity, so the cast throws for
                // any other OnMapReadyCallback.
                val activity = target as CarDetailActivity4
                activity.navigatingAway = true
                // The map is stored on the activity first, and every later step reads it back from
                // fallbackComponent.
                activity.fallbackComponent = map
                val pick: LatLng
                val drop: LatLng
                val carModel = activity.carModel
                run {
                    // A missing car model, agency or location yields 0.0, so its marker lands at
                    // latitude 0, longitude 0.
                    val la = carModel?.agency?.pickupLocation?.lat ?: 0.0
                    val lo = carModel?.agency?.pickupLocation?.lon ?: 0.0
                    val pla = carModel?.agency?.dropoffLocation?.lat ?: 0.0
                    val plo = carModel?.agency?.dropoffLocation?.lon ?: 0.0
                    pick = LatLng(la, lo)
                    drop = LatLng(pla, plo)

                    val currentMap = activity.fallbackComponent
                    if (currentMap != null) {
                        val listener = MarkerClickInfo(la, lo, pla, plo, activity)
                        // The listener gets exactly the plotted coordinates, so a tap opens the
                        // point of the marker that was tapped.
                        currentMap.setOnMarkerClickListener(MapCallbackStub(listener))
                    }
                }
                // A missing drawable leaves myIcon null, and the marker then keeps the map's
                // default icon.
                var myIcon = ContextCompat.getDrawable(activity, R.drawable.mapicon)?.let { it.toBitmap() }
                val markerOptions = MarkerOptions()
                markerOptions.position(pick)
                if (myIcon != null) {
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(myIcon))
                }

                // Tagging Markers
                // Set tag only if marker is not null
                var marker = activity.fallbackComponent?.addMarker(markerOptions)
                if(marker != null){
                    marker.tag = "pick"
                }

                // Pick and Drop both obj
                if(pick  != drop){
                    val builder = LatLngBounds.Builder()
                    val point1 = markerOptions.position
                    builder.include(point1)

                    myIcon = ContextCompat.getDrawable(activity, R.drawable.dropoff)?.let { it.toBitmap() }
                    val newMarker = MarkerOptions()
                    newMarker.position(drop)
                    if (myIcon != null) {
                        newMarker.icon(BitmapDescriptorFactory.fromBitmap(myIcon))
                    }

                    val marker1 = activity.fallbackComponent?.addMarker(newMarker)
                    if(marker1 != null){
                        marker1.tag = "drop"
                    }

                    val point2 = newMarker.position
                    builder.include(point2)
                    // The bounds are the smallest box holding both points, which the camera update
                    // below fits into view.
                    val bounds = builder.build()

                    // Any exception from the bounds camera move is only printed, including a
                    // remote failure. The markers stay placed either way.
                    try {
                        // 100 px of padding keeps both markers inside the map's edges.
                        val cu = CameraUpdateFactory.newLatLngBounds(bounds, 100)
                        val boundsMap = activity.fallbackComponent
                        if (boundsMap != null) {
                            boundsMap.animateCamera(cu)
                        }
                    }
                    catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                else {
                    val focusMap = activity.fallbackComponent
                    if(focusMap != null){
                        // Zoom 12 centres on the pickup point, so with both locations missing the
                        // camera goes to 0,0.
                        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(pick, 12.0f)
                        focusMap.animateCamera(cameraUpdate)
                    }
                }
    }
}
