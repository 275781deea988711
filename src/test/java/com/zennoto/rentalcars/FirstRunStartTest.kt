/*
 * Starts the local app server on a free port, points the server-address property at it, launches
 * the launcher activity and expects WelcomeActivity to be started next; the finally block stops
 * the server and clears the property even when the assertion fails.
 */
package com.zennoto.rentalcars

import app.network.ServerAddress
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.AppServers

/**
 * On a first run, the launcher intent leads from the splash to the onboarding's first screen.
 */
@RunWith(RobolectricTestRunner::class)
class FirstRunStartTest {

    @Test
    fun firstRunReachesOnboarding() {
        System.setProperty(ServerAddress.PROPERTY, "http://127.0.0.1:" + AppServers.start(0).port())
        try {
            StartApp.bringToFront(StartApp.launcherIntent())
            // The splash starts its next activity while bringToFront idles the main looper, so it
            // is already recorded here.
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals("com.zennoto.rentalcars.ui.login.WelcomeActivity", next.component!!.className)
        } finally {
            AppServers.stop()
            System.clearProperty(ServerAddress.PROPERTY)
        }
    }
}
