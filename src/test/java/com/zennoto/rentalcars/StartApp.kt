/*
 * Serves both as a manual launch run as a JUnit test and as the helper that the other tests share.
 * start() follows the app as a user would: each activity the app starts is brought forward and
 * printed. When a screen starts nothing, the next label from start.taps is tapped; a tap that
 * starts nothing reprints the screen in place. Screens come from the MAIN/LAUNCHER intent and are
 * then created, resumed and idled for 3 s so that posted work runs. The view-tree walks find tap
 * targets and collect screen texts for the prints and for other tests.
 */
package com.zennoto.rentalcars

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.network.ServerAddress
import com.facebook.appevents.AppEventsLogger
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.AppServers
import java.time.Duration

/**
 * The start command (not one of the tests): the host's part of starting the app. It starts the
 * stubs/ server stand-in in this process and points the server-address setting at it; Robolectric
 * creates the Application that the manifest names; this installs the manifest's content providers,
 * launches the launcher activity with the MAIN/LAUNCHER intent, lets the main looper run past the
 * splash, brings each activity the app starts to the front, and prints each one with the texts on
 * its screen.
 * Run: bash build/test test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * [-Dstart.taps="Get started,Skip,Start"] (the texts of the views a user taps, in turn; a tap that opens
 * no screen prints the same screen again)
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        System.setProperty(ServerAddress.PROPERTY, "http://127.0.0.1:" + AppServers.start(0).port())
        val app = RuntimeEnvironment.getApplication()
        println("Application: ${app.javaClass.name}")
        // Android installs the manifest's content providers as the app starts; Robolectric doesn't
        installProviders()
        // The social SDK's addresses can't be pointed at this machine: its app events are sent only on request
        AppEventsLogger.setFlushBehavior(AppEventsLogger.FlushBehavior.EXPLICIT_ONLY)
        // The user's taps, as the texts of the views tapped in turn when a screen leads nowhere by itself
        val taps = System.getProperty("start.taps", "").split(',').map { it.trim() }.filter { it.isNotEmpty() }.toMutableList()
        var intent: Intent? = launcherIntent()
        var activity: Activity? = null
        var screens = 0
        // MAX_SCREENS caps the activities brought forward, so an app that keeps starting screens
        // still stops; taps that open no screen don't count towards it and are bounded by the taps
        // list instead.
        while (screens < MAX_SCREENS) {
            if (intent == null) {
                // The walk ends when no taps are left or the label isn't on the visible screen;
                // taps is built from the comma-split start.taps property with blanks dropped, e.g.
                // "Get started, Skip" gives [Get started, Skip] and an unset property gives none.
                val label = taps.removeFirstOrNull() ?: break
                // activity is already set here, because the first pass always has the launcher
                // intent and brings it forward.
                var view = find(activity!!.window.decorView, label) ?: break
                while (!view.isClickable && view.parent is View) view = view.parent as View // a tab's label: its tab takes the tap
                println("-- tap \"$label\"")
                view.performClick()
                // Idling the main looper runs the click's posted work, so a screen it starts is
                // recorded before nextStartedActivity is read.
                shadowOf(Looper.getMainLooper()).idle()
                intent = shadowOf(app).nextStartedActivity
                if (intent == null) { // the tap changed the screen in place (a tab, a page): it is printed again
                    println("== ${activity.javaClass.simpleName}")
                    texts(activity.window.decorView).forEach { println("   $it") }
                    continue
                }
            }
            // While this activity idles in bringToFront it may start the next one, which the
            // following read picks up.
            activity = bringToFront(intent)
            screens++
            intent = shadowOf(app).nextStartedActivity
        }
        AppServers.stop()
        System.clearProperty(ServerAddress.PROPERTY)
    }

    companion object {
        private const val MAX_SCREENS = 8

        /** Creates each content provider the app's manifest names, under its authority. */
        fun installProviders() {
            val app = RuntimeEnvironment.getApplication()
            // providers is null when the manifest declares none, and then nothing is installed;
            // each one is created from its class name under its own authority.
            app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
                Robolectric.setupContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java), it.authority)
            }
        }

        /** The intent a launcher sends: MAIN/LAUNCHER, resolved against the manifest. */
        fun launcherIntent(): Intent {
            val app = RuntimeEnvironment.getApplication()
            val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            // first() throws when no activity in the package answers MAIN/LAUNCHER; when several
            // do, the first one the package manager returns is used.
            val info = app.packageManager.queryIntentActivities(intent, 0).first().activityInfo
            // The explicit class name gives the intent the component that bringToFront reads;
            // NEW_TASK and RESET_TASK_IF_NEEDED are the flags a launcher adds.
            return intent.setClassName(info.packageName, info.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        }

        /** Creates, starts and resumes the activity the intent names, runs the main looper for 3 s and prints the screen. */
        @Suppress("UNCHECKED_CAST")
        fun bringToFront(intent: Intent): Activity {
            // component!! throws for an intent that names no class.
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            // setup() runs create, start, postCreate, resume and visible, so the views are laid
            // out before their texts are read.
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            println("== ${cls.simpleName}")
            texts(activity.window.decorView).forEach { println("   $it") }
            // Three seconds of looper time let delayed splash jumps and posted server replies run
            // before the caller reads the next started activity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            return activity
        }

        /** The visible view whose text is [label]. */
        fun find(view: View, label: String): View? {
            // A view that isn't VISIBLE hides its whole subtree, so its children are never
            // searched.
            if (view.visibility != View.VISIBLE) return null
            // The match ignores case, so the label "skip" finds a button that reads "SKIP".
            if (view is TextView && view.text.toString().equals(label, ignoreCase = true)) return view
            // Children are searched depth first in index order, and the first match wins.
            return if (view is ViewGroup) (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), label) } else null
        }

        /** The texts of the visible text views, in layout order. */
        fun texts(view: View): List<String> {
            if (view.visibility != View.VISIBLE) return emptyList()
            // A view's own text comes before its children's and blank texts are dropped; a layout
            // holding a title and a button gives [title, button].
            val own = if (view is TextView && view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()
            return own + if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
        }
    }
}
