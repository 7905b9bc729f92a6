/*
 * Walks the splash screen's first-run gate and its relaunch paths. The state lives in the "Pref"
 * preferences under "first_start" and "enable". Accepting the checkbox writes first_start and
 * shows the enable panel. Enabling writes enable, starts MainActivity and finishes the splash.
 * Tests choose a path by writing these keys before launch. Each test reads the keys back through
 * the application context after clicking.
 */
package com.music.volumebosster.bassbosster;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.music.volumebosster.bassbosster.activity.MainActivity;
import com.music.volumebosster.bassbosster.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Starts the splash and lets its 700 ms and 1500 ms timers run. */
    private static SplashActivity launch() {
        // 1600 ms passes both timers with 100 ms to spare, so the panels are in their final state
        // when the test starts checking.
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        return activity;
    }

    private static SharedPreferences pref() {
        // The same preferences file the activity writes. Seeding it before launch picks the route
        // the splash takes.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Pref", Context.MODE_PRIVATE);
    }

    private static void click(SplashActivity activity, int id) {
        activity.findViewById(id).performClick();
        // idle runs the click's posted work, such as a toast or a panel change, before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstRunGate_uncheckedToasts_checkedShowsEnable_enableOpensMain() {
        SplashActivity activity = launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lo_title).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lo_start).getVisibility());

        // With the box unchecked, Start only shows the splash_uncheck_notify toast. The enable
        // panel stays gone and first_start is not written at all.
        click(activity, R.id.btn_start);
        assertEquals(activity.getString(R.string.splash_uncheck_notify), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.lo_enable).getVisibility());
        assertFalse(pref().contains("first_start"));

        ((CheckBox) activity.findViewById(R.id.check_box)).setChecked(true);
        // After checking the box, Start shows the enable panel and stores first_start as true.
        click(activity, R.id.btn_start);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lo_enable).getVisibility());
        assertTrue(pref().getBoolean("first_start", false));

        // Enable starts MainActivity, finishes the splash and stores enable as true.
        click(activity, R.id.btn_enable);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(pref().getBoolean("enable", false));
    }

    @Test
    public void secondLaunchGoesStraightToMain() {
        // With both flags saved, the splash skips both panels and opens MainActivity once its
        // timers run.
        pref().edit().putBoolean("first_start", true).putBoolean("enable", true).commit();
        SplashActivity activity = launch();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void acceptedButNotEnabled_relaunchShowsEnablePanelOnly() {
        // With first_start saved but no enable, relaunch shows only the enable panel. Nothing is
        // started and the splash stays open.
        pref().edit().putBoolean("first_start", true).commit();
        SplashActivity activity = launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lo_enable).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lo_start).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
