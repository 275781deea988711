/*
 * Reacts to activity lifecycle events in one of two modes, fixed by kind. In mode 0 the target is
 * a CarRentalBase. Starts and stops move its pendingCount, and when the last started activity
 * stops, at most one ad and one local notification per calendar day are built from stored
 * preferences and handed to reminderAlarm. In every other mode the target must be a z0_2 whose e_3
 * is a b0_2. Each callback then reads the screens, sessions and queue objects from it, updates
 * screens fields under the screens.t lock and posts items to a queue through X0. Callbacks that
 * belong to the other mode do nothing.
 */
package app.startup

import R4.D0_2
import R4.F0_2
import R4.G0
import R4.H_2
import R4.S0_2
import R4.W0_2
import R4.a0_2
import R4.b0_2
import R4.q0_2
import R4.r_2
import R4.s_2
import R4.w0_2
import R4.z0_2

import timber.log.Timber

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock

import app.store.SharedPrefsStore

import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.dataprovider.NotifCall
import com.zennoto.rentalcars.dataprovider.NotificationData
import com.zennoto.rentalcars.dataprovider.NotificationType
import com.zennoto.rentalcars.notification.ContentType
import com.zennoto.rentalcars.notification.localNotifContents
import com.zennoto.rentalcars.online.CarRentalBase

import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

import kotlin.random.Random

/**
 * Activity lifecycle callbacks. With [kind] 0 the app's local notifications are scheduled,
 * any other value forwards the events to the measurement service.
 */
class LifecycleDispatcher(
    val target: Any,
    val kind: Int,
) : Application.ActivityLifecycleCallbacks {

    private fun noteActivityIn(activity: Activity) {}
    private fun noteActivityOut(activity: Activity) {}

    /**
     * Only an intent with hierarchical data leads to a w0_2 item being posted. A RuntimeException
     * from that work is logged instead of thrown, and the finally block passes activity and bundle
     * to screens.Y0 in every case, including failures.
     */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        if (kind != 0) {
            // These casts throw ClassCastException unless target is a z0_2 whose e_3 is a b0_2;
            // the cast sits before the try, so the catch below does not see it.
            val service = (target as z0_2).e_3 as b0_2
            try {
                val logger: H_2 = service.p
                b0_2.e(logger)
                logger.v.a("onActivityCreated")
                val intent = activity.intent
                if (intent != null) {
                    val dataString = intent.data
                    // Uri.getQueryParameter throws on opaque URIs, so data that is not
                    // hierarchical is skipped entirely.
                    if (dataString != null && dataString.isHierarchical) {
                        b0_2.c(service.s)
                        val stringExtra = intent.getStringExtra("android.intent.extra.REFERRER_NAME")
                        // source is "gs" only when the referrer extra exactly equals one of the
                        // three listed strings; a null extra or any other value gives "auto".
                        val source = if (
                            "android-app://com.google.android.googlequicksearchbox/" +
                                "https/www.google.com" == stringExtra ||
                            "https://www.google.com" == stringExtra ||
                            "android-app://com.google.appcrawler" == stringExtra
                        ) {
                            "gs"
                        } else {
                            "auto"
                        }
                        val queryParameter = dataString.getQueryParameter("referrer")
                        // True on a fresh creation, false when Android rebuilds the activity from
                        // saved state and passes a non-null bundle.
                        val isFirstCreate = bundle == null
                        val queue: a0_2 = service.q
                        b0_2.e(queue)
                        queue.X0(w0_2(this, isFirstCreate, dataString, source, queryParameter))
                    }
                }
            } catch (exception: RuntimeException) {
                // Only RuntimeException is caught here; any other Throwable propagates once the
                // finally block has run.
                val logger: H_2 = service.p
                b0_2.e(logger)
                logger.n.b(exception, "Throwable caught in onActivityCreated")
            } finally {
                val screens: G0 = service.v
                b0_2.d(screens)
                screens.Y0(activity, bundle)
            }
        }
    }

    /**
     * screens.o is cleared only if it still points at this activity, and the entry in screens.n is
     * removed only when the Z0 check on the service's n passes. Example: A resumes, B resumes (o
     * becomes B), then A is destroyed, and o stays B.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (kind != 0) {
            val screens: G0 = ((target as z0_2).e_3 as b0_2).v
            b0_2.d(screens)
            synchronized(screens.t) {
                if (activity == screens.o) {
                    screens.o = null
                }
            }
            if ((screens.e_3 as b0_2).n.Z0()) {
                screens.n.remove(activity)
            }
        }
    }

    /**
     * Sets s to false and p to true under the lock before anything is posted, then queues one
     * screen item and one session item.
     */
    override fun onActivityPaused(activity: Activity) {
        if (kind != 0) {
            val screens: G0 = ((target as z0_2).e_3 as b0_2).v
            b0_2.d(screens)
            synchronized(screens.t) {
                screens.s = false
                screens.p = true
            }
            // One timestamp is taken before the branch, so both branches report the same pause
            // time; the session item below takes its own.
            val elapsedRealtime = SystemClock.elapsedRealtime()
            if ((screens.e_3 as b0_2).n.Z0()) {
                val screenInfo: D0_2 = screens.Z0(activity)
                // k moves into l and k is cleared, so the resume that follows starts with k empty.
                screens.l = screens.k
                screens.k = null
                val queue: a0_2 = (screens.e_3 as b0_2).q
                b0_2.e(queue)
                queue.X0(q0_2(screens, screenInfo, elapsedRealtime))
            } else {
                // When the Z0 check fails, k is still cleared but l keeps its old value.
                screens.k = null
                val queue: a0_2 = (screens.e_3 as b0_2).q
                b0_2.e(queue)
                queue.X0(r_2(screens, elapsedRealtime, 1))
            }
            val sessions: W0_2 = ((target as z0_2).e_3 as b0_2).r
            b0_2.d(sessions)
            val sessionTime = SystemClock.elapsedRealtime()
            val sessionQueue: a0_2 = (sessions.e_3 as b0_2).q
            b0_2.e(sessionQueue)
            // The last argument is 1 here and 0 in onActivityResumed; both events use the same
            // S0_2 type.
            sessionQueue.X0(S0_2(sessions, sessionTime, 1))
        }
    }

    /**
     * The session item is posted first and screens is updated afterwards. This is the reverse of
     * onActivityPaused, which posts its session item last.
     */
    override fun onActivityResumed(activity: Activity) {
        if (kind != 0) {
            val sessions: W0_2 = ((target as z0_2).e_3 as b0_2).r
            b0_2.d(sessions)
            val sessionTime = SystemClock.elapsedRealtime()
            val sessionQueue: a0_2 = (sessions.e_3 as b0_2).q
            b0_2.e(sessionQueue)
            sessionQueue.X0(S0_2(sessions, sessionTime, 0))
            val screens: G0 = ((target as z0_2).e_3 as b0_2).v
            b0_2.d(screens)
            // The lock is held across the inner block. JVM monitors are reentrant, so the nested
            // synchronized on the same screens.t does not block.
            synchronized(screens.t) {
                screens.s = true
                // Only a change of activity sets o, resets p and, when the Z0 check passes, clears
                // q and posts F0_2 with 1. Resuming the activity already in o skips all of this.
                if (activity != screens.o) {
                    synchronized(screens.t) {
                        screens.o = activity
                        screens.p = false
                    }
                    if ((screens.e_3 as b0_2).n.Z0()) {
                        screens.q = null
                        val queue: a0_2 = (screens.e_3 as b0_2).q
                        b0_2.e(queue)
                        queue.X0(F0_2(screens, 1))
                    }
                }
            }
            // When the Z0 check passes, screens.T0 receives the activity, its Z0 result and false,
            // and an r_2 item with 0 is posted for the object from g(). Otherwise q is copied into
            // k and F0_2 with 0 is posted.
            if ((screens.e_3 as b0_2).n.Z0()) {
                screens.T0(activity, screens.Z0(activity), false)
                val tracker: s_2 = (screens.e_3 as b0_2).g()
                val trackerTime = SystemClock.elapsedRealtime()
                val queue: a0_2 = (tracker.e_3 as b0_2).q
                b0_2.e(queue)
                queue.X0(r_2(tracker, trackerTime, 0))
            } else {
                screens.k = screens.q
                val queue: a0_2 = (screens.e_3 as b0_2).q
                b0_2.e(queue)
                queue.X0(F0_2(screens, 0))
            }
        }
    }

    /**
     * Copies this activity's screen entry into outState under the fixed key, so it travels with
     * the saved state. Nothing is written when the Z0 check fails or screens.n has no entry for
     * the activity.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        if (kind != 0) {
            val screens: G0 = ((target as z0_2).e_3 as b0_2).v
            b0_2.d(screens)
            if ((screens.e_3 as b0_2).n.Z0()) {
                // screens.n is indexed by activity; the nullable cast lets a missing entry come
                // back as null.
                val screen = screens.n[activity] as D0_2?
                if (screen != null) {
                    val bundle2 = Bundle()
                    // Fields c, a and b are stored under the keys id, name and referrer_name.
                    bundle2.putLong("id", screen.c)
                    bundle2.putString("name", screen.a)
                    bundle2.putString("referrer_name", screen.b)
                    outState.putBundle("com.google.app_measurement.screen_service", bundle2)
                }
            }
        }
    }

    /**
     * pendingCount counts activities that are started and not yet stopped. It is read before the
     * increment, so only the step from 0 to 1 resets state. Example: returning from the background
     * reads 0, resets both records and then becomes 1; a second activity started on top reads 1
     * and skips the reset.
     */
    override fun onActivityStarted(activity: Activity) {
        if (kind == 0) {
            val carRental = target as CarRentalBase
            if (carRental.pendingCount == 0) {
                // The ad record and the local record are both replaced with a new NotifCall,
                // whatever was stored on the last stop. A failure is printed, and the count is
                // still raised.
                try {
                    val pref = carRental.preferences.getCallAdsNotif()
                    if (pref != null && pref.isCalled && !pref.isShown) {
                        carRental.preferences
                            .saveCallAdsNotif(NotifCall())
                    } else {
                        carRental.preferences
                            .saveCallAdsNotif(NotifCall())
                    }
                    val pref2 = carRental.preferences.getCallLocalNotif()
                    if (pref2 != null && pref2.isCalled && !pref2.isShown) {
                        carRental.preferences
                            .saveCallLocalNotif(NotifCall())
                    } else {
                        carRental.preferences
                            .saveCallLocalNotif(NotifCall())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            carRental.pendingCount++
        }
    }

    /**
     * The decrement comes first, so the checks below see the count without this activity.
     * Scheduling is possible only when it reaches 0, meaning no started activity remains.
     */
    override fun onActivityStopped(activity: Activity) {
        if (kind == 0) {
            val carRental = target as CarRentalBase
            carRental.pendingCount--
            val todayString = LocalDate.now().toString()
            // preferences must be a SharedPrefsStore here. The cast sits outside any try, so any
            // other implementation throws ClassCastException from this callback.
            val sharedPrefs = (carRental.preferences as SharedPrefsStore).prefs
            val callADNotifToday = sharedPrefs.getString("call_ads_notif_today", "") ?: ""
            val callLocNotifToday = sharedPrefs.getString("call_local_notif_today", "") ?: ""
            val logger = Timber
            logger.tag("CarBaseApplication")
            logger.d("callADNotifToday==$callADNotifToday && callLocNotifToday==$callLocNotifToday")

            // Stored as a string: only the exact value "true" enables ads, and a missing key
            // counts as enabled.
            val localAdNotifEnable = sharedPrefs.getString("ln_ad", "true") ?: "true"
            if (localAdNotifEnable == "true") {
                val model = carRental.preferences.getCallAdsNotif()
                // Scheduling is skipped when no record is saved yet or when the stored record has
                // isCalled set.
                if (model != null && !model.isCalled) {
                    // only once a day, and only when no activity is left in the foreground
                    if (carRental.pendingCount == 0 && todayString != callADNotifToday) {
                        try {
                            val adsList = carRental.preferences.getAdsList()
                            // An empty ads list schedules nothing and leaves the day unmarked, so
                            // a later stop on the same day tries again.
                            if (adsList.isNotEmpty()) {
                                val now = OffsetDateTime.now(ZoneId.systemDefault())
                                val adsModel = adsList.random()
                                // nextLong(2, 6) excludes 6, so the alert is set 2 to 5 minutes
                                // ahead; timeInMillis is 5 * 60 * 1000 = 300000 ms.
                                val data = NotificationData(
                                    date = now.plusMinutes(Random.nextLong(2, 6)),
                                    id = 101,
                                    timeInMillis = 5 * 60 * 1000L,
                                )
                                data.title = adsModel.headline
                                data.message = adsModel.description
                                data.redirectUrl = adsModel.deepLink
                                data.ad = adsModel
                                data.type = NotificationType.AD

                                // The record is saved and the day marked before schedule is
                                // called. If schedule throws, the catch prints it and the day
                                // stays marked.
                                val notif = NotifCall(true, data)
                                carRental.preferences.saveCallAdsNotif(notif)
                                sharedPrefs.edit().putString("call_ads_notif_today", todayString).apply()
                                carRental.reminderAlarm.schedule(data)
                                logger.d("AD Notification scheduled==$data")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            // Same gating as for ads, but with its own switch, record and day string, so one stop
            // can schedule both notifications.
            val localLocalNotifEnable = sharedPrefs.getString("ln_deal", "true") ?: "true"
            if (localLocalNotifEnable == "true") {
                val model = carRental.preferences.getCallLocalNotif()
                if (model != null && !model.isCalled) {
                    if (carRental.pendingCount == 0 && todayString != callLocNotifToday) {
                        try {
                            val pref = carRental.preferences
                            val pickUpLoc = pref.getPickUpLoc()
                            val dropOffLoc = pref.getDropOffLoc()
                            val selectedDate = pref.getSelectedDate()
                            // Example: pick-up id 5 with drop-off id 7 gives true; equal ids, or a
                            // drop-off with no id, give false. The result becomes enableDiscard 1
                            // or 0.
                            val isShowDrop = dropOffLoc?.id != null && pickUpLoc?.id != dropOffLoc.id

                            // One content entry is picked at random, and its type decides how
                            // title, message and redirect code are filled. An empty list makes
                            // random() throw, and the outer catch absorbs it.
                            val content = carRental.localNotifContents()
                                .random()
                            val title = when (content.type) {
                                ContentType.GENERAL ->
                                    carRental.getString(content.title)
                                // The pick-up name is the format argument here and may be null.
                                ContentType.LOCATION_SPECIFIC ->
                                    carRental.getString(
                                        content.title,
                                        pickUpLoc?.name,
                                    )
                                ContentType.DATE_SPECIFIC ->
                                    carRental.getString(
                                        content.title,
                                        try {
                                            // A startDate in yyyy-MM-dd form becomes the full
                                            // weekday name in the default locale, for example
                                            // Monday. A null or unparseable value throws, the
                                            // exception is printed, and the raw startDate is used
                                            // instead.
                                            LocalDate.parse(
                                                selectedDate?.startDate,
                                                DateTimeFormatter.ofPattern(
                                                    "yyyy-MM-dd",
                                                    Locale.getDefault(),
                                                ),
                                            ).format(
                                                DateTimeFormatter.ofPattern(
                                                    "EEEE",
                                                    Locale.getDefault(),
                                                ),
                                            )
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            null
                                        } ?: selectedDate?.startDate,
                                    )
                                // A null type falls back to the default title resource; the
                                // message below falls back the same way.
                                null -> carRental.getString(R.string.local_notify_title_default)
                            }
                            val message = when (content.type) {
                                ContentType.GENERAL ->
                                    carRental.getString(content.message)
                                ContentType.LOCATION_SPECIFIC ->
                                    carRental.getString(
                                        content.message,
                                        pickUpLoc?.name,
                                    )
                                ContentType.DATE_SPECIFIC ->
                                    carRental.getString(
                                        content.message,
                                        try {
                                            LocalDate.parse(
                                                selectedDate?.startDate,
                                                DateTimeFormatter.ofPattern(
                                                    "yyyy-MM-dd",
                                                    Locale.getDefault(),
                                                ),
                                            ).format(
                                                DateTimeFormatter.ofPattern(
                                                    "EEEE",
                                                    Locale.getDefault(),
                                                ),
                                            )
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            null
                                        } ?: selectedDate?.startDate,
                                    )
                                null -> carRental.getString(R.string.local_notify_msg_default)
                            }
                            // Each content type maps to a fixed redirect code, and a null type
                            // gives an empty string.
                            val deepLink = when (content.type) {
                                ContentType.GENERAL -> "GC"
                                ContentType.LOCATION_SPECIFIC -> "LSC"
                                ContentType.DATE_SPECIFIC -> "DSC"
                                null -> ""
                            }
                            // nextLong(10, 30) puts the alert 10 to 29 minutes ahead, so when both
                            // are scheduled on one stop the ad (2 to 5 minutes, id 101) comes
                            // before this one (id 102).
                            val data = NotificationData(
                                title = title,
                                message = message,
                                redirectUrl = deepLink,
                                enableDiscard = if (isShowDrop) 1 else 0,
                                date = OffsetDateTime.now(ZoneId.systemDefault())
                                    .plusMinutes(Random.nextLong(10, 30)),
                                id = 102,
                                type = NotificationType.NORMAL,
                            )
                            // Here scheduling happens before the record and the day are saved. If
                            // schedule throws, nothing is marked and the next qualifying stop
                            // tries again.
                            carRental.reminderAlarm.schedule(data)
                            pref.saveCallLocalNotif(NotifCall(true, data))
                            sharedPrefs.edit().putString("call_local_notif_today", todayString).apply()
                            logger.d("Normal Notification scheduled==$data")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }
}
