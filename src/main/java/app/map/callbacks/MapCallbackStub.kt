package app.map.callbacks

import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.os.RemoteException
import app.ads.click.MarkerClickInfo
import app.maps.IObjectWrapper
import app.maps.ObjectWrapper
import bitmaps.BitmapUtils
import camera.CameraUpdateFactory
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.ui.cardetail.CarDetailActivity4
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.maps.zzai
import com.google.android.gms.internal.maps.zzb
import com.google.android.gms.internal.maps.zzc
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import compat.ContextCompat
import icons.BitmapDescriptorFactory
import logging.AppLogger
import mapdelegate.GoogleMapDelegate
import mapmodel.LatLngBoundsBuilder
import mapmodel.Marker
import mapmodel.MarkerOptions
import mapview.GoogleMap
import remote.RemoteWrapperException

// kind 0: marker click listener, kind 1: map ready callback
class MapCallbackStub : zzb {
    /**
     * Set only by the constructor. It picks how zza decodes a transaction and what type target is
     * cast to.
     */
    val kind: Int
    val target: Any

    constructor(callback: MapReadyCallback) : super("com.google.android.gms.maps.internal.IOnMapReadyCallback") {
        kind = 1
        target = callback
    }

    constructor(listener: MarkerClickInfo) : super("com.google.android.gms.maps.internal.IOnMarkerClickListener") {
        kind = 0
        target = listener
    }

    /**
     * Both kinds handle only transaction code 1; any other code returns false and is not handled
     * here.
     */
    override fun zza(code: Int, parcel: Parcel, reply: Parcel, flags: Int): Boolean {
        when (kind) {
            0 -> {
                if (code != 1) return false
                val markerDelegate = zzai.zzb(parcel.readStrongBinder())
                zzc.zzd(parcel)
                val clicked = Marker(markerDelegate)
                val delegate = clicked.a
                val info = target as MarkerClickInfo
                // Any remote failure while reading the tag is rethrown unchecked as
                // RemoteWrapperException.
                val loggedTag = try {
                    ObjectWrapper.unwrap(delegate.zzi())
                } catch (e: RemoteException) {
                    throw RemoteWrapperException(e)
                }
                AppLogger.instance.log("markerclicked = $loggedTag")
                val tag = try {
                    ObjectWrapper.unwrap(delegate.zzi())
                } catch (e: RemoteException) {
                    throw RemoteWrapperException(e)
                }
                // Only the tag "pick" opens the pickup search. Any other tag, including "drop" or
                // none, opens the dropoff coordinates.
                val url = if (tag == "pick")
                    "https://www.google.com/maps/search/?api=1&query=" + info.pickLat + "," + info.pickLon
                else
                    "https://www.google.com/maps/search/?api=1&query=" + info.dropLat + "," + info.dropLon
                val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                info.activity.startActivity(intent)
                // Writing 1 reports the click as consumed, so the map's default marker-click
                // behaviour does not run.
                reply.writeNoException()
                reply.writeInt(1)
                return true
            }
            else -> {
                if (code != 1) return false
                val binder = parcel.readStrongBinder()
                val cm = if (binder == null) {
                    null
                } else {
                    // An in-process delegate is reused directly; otherwise the binder is wrapped
                    // in a proxy.
                    val local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate")
                    if (local is GoogleMapDelegate) local
                    else GoogleMapDelegate(binder, "com.google.android.gms.maps.internal.IGoogleMapDelegate")
                }
                zzc.zzd(parcel)
                val map = GoogleMap(cm)
                // Precondition: the ready callback must be a CarDetailActivity4, or this cast
                // throws ClassCastException.
                val activity = target as CarDetailActivity4
                activity.navigatingAway = true
                // Stored before the steps below, which all read the map back through
                // fallbackComponent.
                activity.fallbackComponent = map
                val pick: LatLng
                val drop: LatLng
                val carModel = activity.carModel
                run {
                    // A missing agency or location falls back to 0.0. When both locations are
                    // missing, pick equals drop at (0.0, 0.0).
                    val la = carModel?.agency?.pickupLocation?.lat ?: 0.0
                    val lo = carModel?.agency?.pickupLocation?.lon ?: 0.0
                    val pla = carModel?.agency?.dropoffLocation?.lat ?: 0.0
                    val plo = carModel?.agency?.dropoffLocation?.lon ?: 0.0
                    pick = LatLng(la, lo)
                    drop = LatLng(pla, plo)

                    val currentMap = activity.fallbackComponent
                    if (currentMap != null) {
                        // The click listener gets the same coordinates as the markers, so a search
                        // opens at the clicked marker's position.
                        val listener = MarkerClickInfo(la, lo, pla, plo, activity)
                        val googleMap = currentMap.e as GoogleMapDelegate
                        try {
                            val wrap = MapCallbackStub(listener)
                            val _data = googleMap.zza()
                            zzc.zzg(_data, wrap)
                            googleMap.zzc(30, _data)
                        }
                        catch (e: RemoteException) {
                            throw RemoteWrapperException(e)
                        }
                    }
                }
                // If the drawable is missing, no icon is set and the map's default marker is
                // drawn.
                var myIcon = ContextCompat.getDrawable(activity, R.drawable.mapicon)?.let { BitmapUtils.toBitmap(it) }
                val markerOptions = MarkerOptions()
                markerOptions.d = pick
                if (myIcon != null) {
                    markerOptions.k = BitmapDescriptorFactory.fromBitmap(myIcon)
                }

                // Tagging Markers
                // Set tag only if marker is not null
                var marker = activity.fallbackComponent?.addMarker(markerOptions)
                if(marker != null){
                    try {
                        // This tag is what the click handler compares against "pick".
                        marker.a.zzz(ObjectWrapper("pick"))
                    } catch (e: RemoteException) {
                        throw RemoteWrapperException(e)
                    }

                }

                // Pick and Drop both obj
                if(pick  != drop){
                    val builder = LatLngBoundsBuilder()
                    // Latitude starts at +infinity for south and -infinity for north, so the first
                    // included point can replace both.
                    builder.southLatitude = Double.POSITIVE_INFINITY
                    builder.northLatitude = Double.NEGATIVE_INFINITY
                    val doubleNaN = Double.NaN
                    // NaN longitude means no point has been included yet; the checkState below
                    // depends on it.
                    builder.westLongitude = doubleNaN
                    builder.eastLongitude = doubleNaN
                    val point1 = markerOptions.d
                    builder.include(point1)

                    myIcon = ContextCompat.getDrawable(activity, R.drawable.dropoff)?.let { BitmapUtils.toBitmap(it) }
                    val newMarker = MarkerOptions()
                    newMarker.d = drop
                    if (myIcon != null) {
                        newMarker.k = BitmapDescriptorFactory.fromBitmap(myIcon)
                    }

                    val marker1 = activity.fallbackComponent?.addMarker(newMarker)
                    if(marker1 != null){
                        try {
                            marker1.a.zzz(ObjectWrapper("drop"))
                        } catch (e: RemoteException) {
                            throw RemoteWrapperException(e)
                        }

                    }

                    val point2 = newMarker.d
                    builder.include(point2)
                    val isNaN = !java.lang.Double.isNaN(builder.westLongitude)
                    Preconditions.checkState(isNaN, "no included points")
                    val bounds = LatLngBounds(LatLng(builder.southLatitude, builder.westLongitude),  LatLng(builder.northLatitude, builder.eastLongitude))

                    // Any exception from the bounds camera move is only printed, including the
                    // wrapped remote failure. The markers stay placed either way.
                    try {
                        val cu = CameraUpdateFactory.n0(bounds)
                        val boundsMap = activity.fallbackComponent
                        if (boundsMap != null) {
                            try {
                                val googleMap = boundsMap.e as GoogleMapDelegate
                                val update = cu.e_3 as IObjectWrapper
                                val _data = googleMap.zza()
                                zzc.zzg(_data, update)
                                googleMap.zzc(5, _data)
                            } catch (e: RemoteException) {
                                throw RemoteWrapperException(e)
                            }
                        }
                    }
                    catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                else {
                    val focusMap = activity.fallbackComponent
                    if(focusMap != null){
                        val cameraUpdate = try {
                            val factory = CameraUpdateFactory.a_3
                            Preconditions.checkNotNull(factory, "CameraUpdateFactory is not initialized")
                            val _data = factory.zza()
                            zzc.zze(_data, pick)
                            // Zoom level 12 centred on the single shared location.
                            _data.writeFloat(12.0f)
                            val _reply = factory.zzJ(9, _data)
                            val update = ObjectWrapper.B(_reply.readStrongBinder())
                            _reply.recycle()
                            Preconditions.checkNotNull(update)
                            update
                        } catch (e: RemoteException) {
                            throw RemoteWrapperException(e)
                        }
                        try {
                            val googleMap = focusMap.e as GoogleMapDelegate
                            val _data = googleMap.zza()
                            zzc.zzg(_data, cameraUpdate)
                            googleMap.zzc(5, _data)
                        } catch (e: RemoteException) {
                            throw RemoteWrapperException(e)
                        }
                    }
                }
                reply.writeNoException()
                return true
            }
        }
    }
}
