/*
 * Bundles several unrelated callbacks into one class: each instance holds two untyped values and
 * an integer id, and the interface method the caller invokes decides what first and second are
 * cast to. The id picks a branch only in execute and onComplete; the other methods ignore it. The
 * paths cover attaching a file to a target, loading events with their metadata from SQLite,
 * forwarding failures and deferred providers, starting automatic event logging, deleting events or
 * recording dropped ones, and applying fetched remote config values to preferences and screens. A
 * pair that does not match the invoked method fails at runtime with ClassCastException.
 */
package app.login

import android.database.sqlite.SQLiteDatabase
import android.os.Build

import androidx.core.content.edit

import app.analytics.AutoLogger
import app.appevents.InitRunnable
import app.callbacks.EventRowReader
import mainscreen.RestartClickListener
import android.app.Dialog
import app.events.EventContext
import app.eventstore.DatabaseFunction
import app.eventstore.EventMetadata
import app.eventstore.EventRecord
import app.eventstore.EventStore
import app.files.FileListener
import app.files.FileTarget
import app.io.FileCallback
import logging.AppLogger
import app.metrics.PayloadErrorCode
import app.store.SharedPrefsStore as AppPreferences
import app.review.AppReviewManager
import app.safeguard.AnalyticsSafeGuard
import app.sdk.ExecutorHolder
import app.sdk.SdkInitializer
import app.sync.CriticalSection
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import app.upload.EventStoreOwner

import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.ui.main.MainActivity4
import com.zennoto.rentalcars.ui.splash.SplashActivity4
import com.facebook.internal.FetchedAppSettings
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.card.MaterialCardView
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler

import java.io.File
import java.util.Date
import java.util.HashMap

/**
 * first and second are cast separately in each method, so the pair given to the constructor must
 * suit the callback it will serve. The ids tested here are 2, 3 and 8; any other value falls to
 * the default branches.
 */
class TaskDispatcher(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val id: Int
) : OnFailureListener, OnCompleteListener<Any?>, CriticalSection, DatabaseFunction,
    Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>, FileCallback {

    /**
     * Sets callback and file on the target before running its pending action, so the action
     * already sees both; a null action means nothing runs.
     */
    override fun onFileReady(file: File) {
        val target = first as FileTarget
        target.callback = second as FileListener
        target.file = file

        target.pendingAction?.run()
    }
    
    /**
     * Runs inside a database call. It loads up to store.limits.maxRows events for the context,
     * then all metadata rows for those event ids, and rebuilds each event that has metadata.
     * Example: events 5 and 7 with rows (5,a,1) and (5,b,2) give the map {5: {a=1, b=2}}; event 5
     * is replaced by a copy whose payload carries a and b, while 7 stays as read. When no context
     * id is found, the list stays empty and is returned empty.
     */
    override fun apply(sqLiteDatabase: Any?): Any {
        sqLiteDatabase as SQLiteDatabase

        val store = first as EventStore
        val events = mutableListOf<EventRecord>()

        val context = second as EventContext
        val contextId = EventStore.findContextId(sqLiteDatabase, context)
        if (contextId != null) {
            EventStore.readEvents(
                sqLiteDatabase.query("events",
                    arrayOf("_id", "transport_name", "timestamp_ms",
                        "uptime_ms", "payload_encoding", "payload",
                        "code", "inline"),
                    "context_id = ?",
                    arrayOf(contextId.toString()),
                    null, null, null,
                    store.limits.maxRows.toString()),
                EventRowReader(store, events, context, 3)
            )
        }

        // Metadata entries grouped by event id
        val result = mutableMapOf<Long, MutableSet<EventMetadata>>()
        sqLiteDatabase.query("event_metadata",
            arrayOf("event_id", "name", "value"),
            "event_id IN (".plus(events.map(EventRecord::id).joinToString(",")).plus(")"),
            null, null, null, null)
            .use { c ->
                while (c.moveToNext()) {
                    // Groups rows by event id, creating each set on the first row seen for that
                    // id.
                    result.getOrPut(c.getLong(0)) { mutableSetOf() }
                        .add(EventMetadata(c.getString(1), c.getString(2)))
                }
            }

        events.listIterator().let { iter ->
            while (iter.hasNext()) {
                val old = iter.next()

                // Events without metadata keep the record read from the events table.
                if (!result.containsKey(old.id)) continue

                val metadata = old.payloadBuilder.copy()
                val id = old.id
                for (entry in result[id]!!) {
                    metadata.addMetadata(entry.name, entry.value)
                }

                // set replaces the element in place, so the order of events from the query is
                // kept.
                iter.set(EventRecord(id, old.timestamp, metadata.build()))
            }
        }

        return events
    }

    /**
     * Hands the completion source, the report and the exception to the sender's static handler
     * unchanged.
     */
    override fun onFailure(e: Exception) {
        DataTransportCrashlyticsReportSender.a(
            first as TaskCompletionSource<CrashlyticsReportWithSessionId>,
            second as CrashlyticsReportWithSessionId,
            e)
    }

    /**
     * Starts tracking only when fetched settings exist with automatic logging on and the SDK's
     * auto-logging setting is enabled. A throw while checking the SDK is recorded against
     * SdkInitializer and counts as disabled. Any other throw is recorded against AutoLogger, and
     * once AutoLogger is marked as crashing, the method returns at once.
     */
    fun initFacebookSdk() {
        val appId = second as String
        if (AnalyticsSafeGuard.isCrashing(AutoLogger::class.java)) {
            return
        }
        val settings = first as FetchedAppSettings?
        try {
            val autoLoggingEnabled = settings != null && settings.automaticLoggingEnabled

            val eventBindingsEnabled = if (AnalyticsSafeGuard.isCrashing(SdkInitializer::class.java)) {
                false
            } else {
                try {
                    SdkInitializer.ensureInitialized()
                    SdkInitializer.autoLoggingSetting.isEnabled()
                } catch (error: Throwable) {
                    AnalyticsSafeGuard.handleCrash(SdkInitializer::class.java, error)
                    false
                }
            }

            if (autoLoggingEnabled && eventBindingsEnabled) {
                startTracking(appId)
            }
        } catch (error: Throwable) {
            AnalyticsSafeGuard.handleCrash(AutoLogger::class.java, error)
        }
    }

    /**
     * The started flag is set before the runnable is submitted, so later calls return early even
     * while the first InitRunnable is still queued.
     */
    private fun startTracking(appId: String) {
        if (AnalyticsSafeGuard.isCrashing(AutoLogger)) {
            return
        }
        try {
            if (AutoLogger.started) {
                return
            }
            AutoLogger.started = true
            ExecutorHolder.getExecutor().execute(InitRunnable(appId, 1))
        } catch (error: Throwable) {
            AnalyticsSafeGuard.handleCrash(AutoLogger, error)
        }
    }

    /**
     * Id 3 deletes the given event ids in one statement and skips it when the collection is empty.
     * Any other id records one dropped-event entry per map entry, using the key as the name and
     * the Int value widened to the count. Always returns null.
     */
    override fun execute(): Any? {
        when (id) {
            3 -> {
                val store = (first as EventStoreOwner).eventStore as EventStore
                val ids = second as Iterable<*>

                if (ids.iterator().hasNext()) {
                    val queryBuilder = StringBuilder()
                    queryBuilder.append("DELETE FROM events WHERE _id in ")
                        .append(EventStore.formatIdList(ids))
                    store.getDatabase().compileStatement(queryBuilder.toString()).execute()
                }
            }
            else -> {
                val owner = first as EventStoreOwner

                for (entry in second as HashMap<*, *>) {
                    (owner.metricsStore as EventStore).recordDroppedEvent(
                        (entry.value as Int).toLong(),
                        PayloadErrorCode.INVALID_PAYLOD,
                        entry.key as String
                    )
                }
            }
        }
        return null
    }

    /**
     * Passes the same provider to both handlers, first before second.
     */
    @Suppress("UNCHECKED_CAST")
    override fun handle(provider: Provider<Any?>) {
        (first as Deferred.DeferredHandler<Any?>).handle(provider)
        (second as Deferred.DeferredHandler<Any?>).handle(provider)
    }

    /**
     * Id 2 casts second to MainActivity4 and id 8 casts it to SplashActivity4. Any other id treats
     * the task as a finished review flow, whatever its outcome.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onComplete(task: Task<Any?>) {
        when (id) {
            2 -> {
                if(task.isSuccessful) {
                    val config = first as FirebaseRemoteConfig

                    // A missing or non-numeric force_update value becomes 0. Example: "42" with
                    // installed version 40 shows the dialog; "abc" compares against 0.
                    val receivedAppVer = config.getString("force_update").toIntOrNull() ?: 0
                    val activity = second as MainActivity4
                    val curAppVer: Long

                    // longVersionCode exists from API 28; older releases read the int versionCode
                    // and widen it.
                    if (Build.VERSION.SDK_INT>=28) {
                        curAppVer = activity.packageManager.getPackageInfo(activity.packageName,0).longVersionCode
                    } else {
                        curAppVer = activity.packageManager.getPackageInfo(activity.packageName,0).versionCode.toLong()
                    }

                    // Installed version is older than the required one: show a blocking update dialog
                    if(curAppVer<receivedAppVer) {
                        // The dialog cannot be dismissed by back or outside touch, so only the
                        // update button, when found in the layout, reacts.
                        val dialog = Dialog(activity, R.style.MyAlertDialogTheme)

                        dialog.setContentView(R.layout.update_app_screen_content)
                        dialog.setCancelable(false)
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.show()

                        dialog.findViewById<MaterialCardView>(R.id.btn_update_app)
                            ?.setOnClickListener(RestartClickListener(activity, 1))
                    }

                    // Values are read as strings and stored unchanged, each in its own edit block,
                    // so every key is applied separately. Remote keys map to different preference
                    // keys, such as HasOffers to offers_ads.
                    val hasAds = config.getString("HasAds")
                    val hasPopAds = config.getString("HasPopAds")
                    val HasOffers = config.getString("HasOffers")
                    val hasLogin = config.getString("HasLogin")
                    val inAppUpdateString = config.getString("in_app_update")
                    val sidTimeExpiryCheck = config.getString("SIDTimeExpiryCheck")
                    val lnAd = config.getString("ln_ad")
                    val lnDeal = config.getString("ln_deal")
                    // The long value is narrowed to Int before being stored as the review request
                    // count.
                    val rateusCount = config.getLong("default_rateus").toInt()

                    (activity.preferences as AppPreferences).saveReviewRequestCount(rateusCount)

                    (activity.preferences as AppPreferences).prefs.edit {
                        putString("in_app_update", inAppUpdateString)
                    }
                    (activity.preferences as AppPreferences).prefs.edit {
                        putString("HAS_ADS", hasAds)
                    }
                    (activity.preferences as AppPreferences).prefs.edit {
                        putString("HAS_POP_ADS", hasPopAds)
                    }
                    (activity.preferences as AppPreferences).prefs.edit {
                        putString("offers_ads", HasOffers)
                    }

                    (activity.preferences as AppPreferences).prefs.edit {
                        putString("HAS_LOGIN", hasLogin)
                    }

                    (activity.preferences as AppPreferences).prefs.edit {
                        putString("session_id_time_expiry_check", sidTimeExpiryCheck)
                    }

                    (activity.preferences as AppPreferences).prefs.edit {
                        putString("ln_ad", lnAd)
                    }

                    (activity.preferences as AppPreferences).prefs.edit {
                        putString("ln_deal", lnDeal)
                    }

                    // The second bottom-navigation item is shown only when HasOffers is exactly
                    // the string true; any other value hides it.
                    if(HasOffers=="true"){
                        activity.binding.bottomNav.menu.getItem(1).isVisible = true
                    } else {
                        activity.binding.bottomNav.menu.getItem(1).isVisible = false
                    }
                } else {
                    // A failed fetch is only logged; no preferences or views change.
                    val exception = task.exception
                    AppLogger.log("remoteconfig = $exception")
                }
            }
            // Stores the same values as id 2 plus remote_config_called, with no update check or
            // navigation change; a failed task is ignored.
            8 -> {
                if(task.isSuccessful) {
                    val config = first as FirebaseRemoteConfig

                    val hasAds = config.getString("HasAds")
                    val hasPopAds = config.getString("HasPopAds")
                    val HasOffers = config.getString("HasOffers")
                    val hasLogin = config.getString("HasLogin")
                    val inAppUpdateString = config.getString("in_app_update")
                    val sidTimeExpiryCheck = config.getString("SIDTimeExpiryCheck")
                    val lnAd = config.getString("ln_ad")
                    val lnDeal = config.getString("ln_deal")
                    val rateusCount = config.getLong("default_rateus").toInt()

                    val activity = second as SplashActivity4

                    (activity.getPreferenceStore() as AppPreferences).saveReviewRequestCount(rateusCount)

                    (activity.getPreferenceStore() as AppPreferences).prefs.edit {
                        putString("in_app_update", inAppUpdateString)
                    }
                    (activity.getPreferenceStore() as AppPreferences).prefs.edit {
                        putString("HAS_ADS", hasAds)
                    }
                    (activity.getPreferenceStore() as AppPreferences).prefs.edit {
                        putString("HAS_POP_ADS", hasPopAds)
                    }
                    (activity.getPreferenceStore() as AppPreferences).prefs.edit {
                        putString("offers_ads", HasOffers)
                    }
                    (activity.getPreferenceStore() as AppPreferences).prefs.edit {
                        putString("HAS_LOGIN", hasLogin)
                    }

                    (activity.getPreferenceStore() as AppPreferences).prefs.edit {
                        putString("session_id_time_expiry_check", sidTimeExpiryCheck)
                    }
                    (activity.getPreferenceStore() as AppPreferences).prefs.edit {
                        putString("ln_ad", lnAd)
                    }

                    (activity.getPreferenceStore() as AppPreferences).prefs.edit {
                        putString("ln_deal", lnDeal)
                    }

                    (activity.getPreferenceStore() as AppPreferences).prefs.edit {
                        // Written last, after all other keys from this fetch.
                        putBoolean("remote_config_called", true)
                    }
                }
            }
            else -> {
                // Marks the review as completed and then runs the optional callback, if one was
                // passed.
                val reviewManager = first as AppReviewManager
                (reviewManager.preferences as AppPreferences).prefs.edit { putBoolean("review_completed", true) }
                (second as (() -> Unit)?)?.invoke()
            }
        }
    }

    /**
     * Lets the fetch handler continue from this task with the stored date; its return value
     * becomes the continuation's result.
     */
    override fun then(task: Task<Any?>): Any? {
        return ConfigFetchHandler.a(first as ConfigFetchHandler, second as Date, task)
    }

}
