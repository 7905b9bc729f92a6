/*
 * Covers the settings screen and the intro pager. On settings, the shortcut row must pin exactly
 * one shortcut that opens the splash, and the intro row must start DiscoverActivity. The equalizer
 * getter falls back from an explicitly set level to JSON saved in the "Pref" preferences, and then
 * to a flat level of zeros. On the intro, only Skip shows until the last page, where Let's go
 * replaces it. Either button finishes the activity. Each test builds a fresh activity through the
 * full lifecycle, so its views are laid out and clickable.
 */
package com.music.volumebosster.bassbosster;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.music.volumebosster.bassbosster.activity.DiscoverActivity;
import com.music.volumebosster.bassbosster.activity.SettingActivity;
import com.music.volumebosster.bassbosster.activity.SplashActivity;
import com.music.volumebosster.bassbosster.models.EqualizerBandLevel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndIntroTest {

    /**
     * setup() runs create, start and resume and makes the activity visible, so findViewById and
     * performClick work on real views.
     */
    private static SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static DiscoverActivity intro() {
        return Robolectric.buildActivity(DiscoverActivity.class).setup().get();
    }

    /**
     * idle runs any work the page change posts, before the test reads button visibility.
     */
    private static void showPage(DiscoverActivity activity, int page) {
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(page);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addShortcutPinsOneThatOpensSplash() {
        SettingActivity activity = settings();
        // Pinning is read back from the ShortcutManager. There must be one pinned shortcut with id
        // "shortcut_app", the app name as its label, and an intent targeting SplashActivity.
        activity.findViewById(R.id.lo_shorcut).performClick();
        List<ShortcutInfo> pinned = activity.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals("shortcut_app", pinned.get(0).getId());
        assertEquals(activity.getString(R.string.app_name), pinned.get(0).getShortLabel().toString());
        assertEquals(SplashActivity.class.getName(), pinned.get(0).getIntent().getComponent().getClassName());
    }

    @Test
    public void introRowOpensDiscover() {
        SettingActivity activity = settings();
        // The started intent is recorded rather than launched, so getNextStartedActivity reads its
        // target class.
        activity.findViewById(R.id.lo_Discover).performClick();
        assertEquals(DiscoverActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void introLastPageShowsLetsGoWhichCloses() {
        DiscoverActivity activity = intro();
        // On the first page, Skip is visible and Let's go is invisible but still takes up space.
        View skip = activity.findViewById(R.id.tvSkip), letsGo = activity.findViewById(R.id.tvLetgo);
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertEquals(View.INVISIBLE, letsGo.getVisibility());
        // Index 2 is the page where the buttons swap, so Skip becomes invisible and Let's go
        // becomes visible.
        showPage(activity, 2);
        assertEquals(View.INVISIBLE, skip.getVisibility());
        assertEquals(View.VISIBLE, letsGo.getVisibility());
        letsGo.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void introBackFromLastPageShowsSkipAgain_skipCloses() {
        DiscoverActivity activity = intro();
        // Moving back from index 2 to index 1 must undo the swap, and the activity keeps running
        // until Skip is clicked.
        showPage(activity, 2);
        showPage(activity, 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvSkip).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tvLetgo).getVisibility());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.tvSkip).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void equalizerLevels_fallBackToSavedJsonElseFlat() {
        SettingActivity activity = settings();
        // With no set level and nothing saved under "equalizer", the getter returns flat bands, so
        // band3 is 0.
        activity.setEqualizerBandLevel(null);
        assertEquals(0, activity.getEqualizerBandLevel().getBand3());
        // Saved JSON with band1 300 and band3 -600 is parsed back into those band values by the
        // getter.
        activity.getSharedPreferences("Pref", Context.MODE_PRIVATE).edit()
                .putString("equalizer", "{\"band1\":300,\"band3\":-600}").commit();
        EqualizerBandLevel saved = activity.getEqualizerBandLevel();
        assertEquals(300, saved.getBand1());
        assertEquals(-600, saved.getBand3());

        // A set level wins over the saved JSON, so band1 reads 1500 and not 300.
        EqualizerBandLevel set = new EqualizerBandLevel();
        set.setBand1((short) 1500);
        activity.setEqualizerBandLevel(set);
        // The finally block clears the set level even when the assertion fails.
        try {
            assertEquals(1500, activity.getEqualizerBandLevel().getBand1());
        } finally {
            activity.setEqualizerBandLevel(null);
        }
    }
}
