/*
 * Robolectric tests drive MainActivity the way a user would, with real touch events, a menu action
 * and an EventBus post, then read the pager's current page and the toolbar title. setUp builds and
 * resumes a fresh activity before each test and drains the main looper. The permission test
 * switches on whether a setting is saved under "check permission" when the track list tab is
 * tapped.
 */
package com.music.volumebosster.bassbosster;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;

import com.music.volumebosster.bassbosster.activity.MainActivity;
import com.music.volumebosster.bassbosster.activity.SettingActivity;
import com.music.volumebosster.bassbosster.models.EvenBusService;
import com.music.volumebosster.bassbosster.models.SettingsFucn;
import com.music.volumebosster.bassbosster.volumeutils.UntilVolume;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // setup() runs the whole create, start, resume and visible sequence; the idle after it
        // runs any work queued while starting before a test reads or taps views.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        controller.destroy(); // unregisters from EventBus
    }

    /** Taps a tab icon's centre with a finger and checks the page and the toolbar title it leads to. */
    private void assertTab(int iconId, int page, int titleId) {
        // The tap lands at the icon's centre in window coordinates. For example, an icon at (100,
        // 1800) sized 80 by 80 gives (140, 1840). Sending it to the decor view goes through normal
        // hit-testing, so whatever view sits on top at that point gets the tap.
        View icon = activity.findViewById(iconId);
        int[] at = new int[2];
        icon.getLocationInWindow(at);
        float x = at[0] + icon.getWidth() / 2f, y = at[1] + icon.getHeight() / 2f;
        View window = activity.getWindow().getDecorView();
        // Both events share one down time, and the up comes 10 ms later, so the pair is read as a
        // tap and not a long press.
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        // Runs any work the click queued, so the page and the title are final before they are
        // compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(activity.getString(titleId), ((Toolbar) activity.findViewById(R.id.tool_bar)).getTitle());
    }

    @Test
    public void tabIconsSwitchPagesAndTitles() {
        // Each step starts from the page the previous step left. Page 1 must show the equalizer
        // title, and ending on the booster icon checks the way back to page 0, whose title is the
        // app name.
        assertTab(R.id.iv_equalizer, 1, R.string.equalizer_title);
        assertTab(R.id.iv_volume_control, 2, R.string.header_volume_control);
        assertTab(R.id.iv_booster, 0, R.string.app_name);
    }

    @Test
    public void settingsItemOpensSettingActivity() {
        Toolbar toolbar = activity.findViewById(R.id.tool_bar);
        // Flags of 0 invoke the item's handler as if it were tapped; getNextStartedActivity then
        // takes the intent that Robolectric recorded.
        toolbar.getMenu().performIdentifierAction(R.id.setting, 0);
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showTagEqualizerEventSwitchesToEqualizerTab() {
        // The asserts follow without idling the looper, so the page switch must happen inside the
        // post call itself.
        EventBus.getDefault().post(new EvenBusService("show tag equalizer", ""));
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(activity.getString(R.string.equalizer_title),
                ((Toolbar) activity.findViewById(R.id.tool_bar)).getTitle());
    }

    @Test
    public void trackListTab_asksPermissionOnlyWhileNoneSaved() {
        // With a value saved under this key, tapping the track list tab must show page 3 without
        // asking for any permission.
        UntilVolume.saveSettings(activity, "check permission", new SettingsFucn("check permission"));
        assertTab(R.id.iv_track_list, 3, R.string.visualizer_title);
        assertNull(shadowOf(activity).getLastRequestedPermission());

        // Saving null under the key clears it. The tab is first left for page 0, so the second tap
        // moves the pager again and must now request a permission.
        UntilVolume.saveSettings(activity, "check permission", null);
        assertTab(R.id.iv_booster, 0, R.string.app_name);
        assertTab(R.id.iv_track_list, 3, R.string.visualizer_title);
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
    }
}
