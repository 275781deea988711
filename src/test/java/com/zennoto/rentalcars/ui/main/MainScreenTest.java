/*
 * Walks the onboarding screens by clicking their buttons, building each started activity from its
 * intent through next. It checks that back on the last screen opens Main in a cleared task, and
 * that a later splash start goes straight to Main with the "first" flag stored. A second test
 * switches bottom navigation pages, then checks that back returns to Home before a second back
 * closes Main.
 */
package com.zennoto.rentalcars.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zennoto.rentalcars.R;
import com.zennoto.rentalcars.ui.login.NotificationActivity;
import com.zennoto.rentalcars.ui.login.OnBoardingEndActivity;
import com.zennoto.rentalcars.ui.login.WelcomeActivity;
import com.zennoto.rentalcars.ui.splash.SplashActivity4;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** Clicks the view and returns the activity it started, created and resumed. */
    private static <T extends Activity> T next(Activity from, int viewId, Class<T> expected) {
        // next checks the started class first, so a click that opens the wrong screen fails here
        // and not later in a cast.
        from.findViewById(viewId).performClick();
        Intent started = shadowOf(from).getNextStartedActivity();
        // getComponent() must be set, so the started intent has to be explicit; an implicit one
        // throws here.
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(expected, started).setup().get();
    }

    @Test
    public void firstRunWalksOnboardingThenNextStartGoesStraightToMain() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        NotificationActivity notification = next(welcome, R.id.get_started_button, NotificationActivity.class);
        OnBoardingEndActivity end = next(notification, R.id.skip_button, OnBoardingEndActivity.class);
        next(end, R.id.start_button, MainActivity4.class);
        // Starting Main from the end screen must finish that screen so it does not stay in the
        // back stack.
        assertTrue(end.isFinishing());
        // back on the last onboarding screen opens Main in a task cleared of the onboarding screens
        OnBoardingEndActivity again = next(notification, R.id.skip_button, OnBoardingEndActivity.class);
        again.onBackPressed();
        Intent main = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity4.class.getName(), main.getComponent().getClassName());
        // The flag is checked by bit mask because other flags may be set with it.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        SplashActivity4 splash = Robolectric.buildActivity(SplashActivity4.class).setup().get();
        // Runs the main looper three seconds ahead so the splash screen's delayed start of the
        // next activity happens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity4.class.getName(), started.getComponent().getClassName());
        Context app = RuntimeEnvironment.getApplication();
        // A missing key reads as false, so the flag must really have been written during
        // onboarding.
        assertTrue(app.getSharedPreferences("M4_CarRental", Context.MODE_PRIVATE).getBoolean("first", false));
    }

    @Test
    public void bottomNavSwitchesPagesAndBackReturnsHome() {
        MainActivity4 main = Robolectric.buildActivity(MainActivity4.class).setup().get();
        ViewPager2 pager = main.findViewById(R.id.view_pager);
        BottomNavigationView nav = main.findViewById(R.id.bottom_nav);

        // Nav items map to pager pages: action_more to 2, action_notification to 3.
        nav.setSelectedItemId(R.id.action_more);
        assertEquals(2, pager.getCurrentItem());
        nav.setSelectedItemId(R.id.action_notification);
        assertEquals(3, pager.getCurrentItem());

        // The first back from a page other than Home returns to page 0, selects action_home and
        // leaves Main open.
        main.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(R.id.action_home, nav.getSelectedItemId());
        assertFalse(main.isFinishing());

        // Back on the Home page finishes Main.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
