/*
 * Robolectric tests of DetailActivity, the player screen, both against a running MyService and on
 * its own. open() starts the service on a list position and then opens the screen on that song,
 * while detail() opens only the screen, so a test can check the service starts or broadcasts it
 * sends. Every activity controller is kept and taken through pause, stop and destroy in tearDown,
 * and the service is destroyed after it. The static song list, the closed flag and the player
 * manager are reset before each test, because they outlive a test instance.
 */
package com.music.volumebosster.bassbosster;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.music.volumebosster.bassbosster.activity.DetailActivity;
import com.music.volumebosster.bassbosster.activity.MainActivity;
import com.music.volumebosster.bassbosster.fragment.FragmentTractList;
import com.music.volumebosster.bassbosster.models.EvenBusService;
import com.music.volumebosster.bassbosster.models.Song;
import com.music.volumebosster.bassbosster.service.MyMediaManager;
import com.music.volumebosster.bassbosster.service.MyService;
import com.music.volumebosster.bassbosster.volumeutils.UntilVolume;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> activities = new ArrayList<>();
    private ServiceController<MyService> service;

    @Before
    public void setUp() {
        // Drops background tasks, so the service's one-second timer never runs on its own here.
        ShadowPausedAsyncTask.overrideExecutor(r -> { });
        // The same three songs as in MyServiceTest, with ids 1 to 3 lasting 10, 20 and 30 seconds.
        FragmentTractList.listSong = new ArrayList<>(Arrays.asList(MyServiceTest.song(1, 10000), MyServiceTest.song(2, 20000), MyServiceTest.song(3, 30000)));
        MyService.CLOSENOTIFI = false;
        // Clears any player left by an earlier test, so a screen opened by detail() alone finds no
        // player unless open() starts one.
        MyService.myMediaManager = null;
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : activities) c.pause().stop().destroy();
        if (service != null) service.destroy();
    }

    /** The player screen as a tap on row {@code position} of the track list opens it, with the service playing that song. */
    private DetailActivity open(int position) {
        service = Robolectric.buildService(MyService.class,
                new Intent(app, MyService.class).putExtra("position song", position)).create().startCommand(0, 1);
        return detail(position);
    }

    private DetailActivity detail(int position) {
        // The screen gets the chosen list entry under "put song to main detail"; position 0 is
        // song1.
        Intent intent = new Intent(app, DetailActivity.class).putExtra("put song to main detail", FragmentTractList.listSong.get(position));
        ActivityController<DetailActivity> c = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        activities.add(c);
        return c.get();
    }

    private static String text(Activity root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(Activity root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> broadcasts() {
        List<String> actions = new ArrayList<>();
        // Each recorded broadcast becomes "action=extra", reading the string extra under the
        // action's own name. For example, a seek to 11001 gives "seek to seerBar=11001".
        for (Intent i : shadowOf(app).getBroadcastIntents()) actions.add(i.getAction() + "=" + i.getStringExtra(i.getAction()));
        return actions;
    }

    @Test
    public void controlsDriveTheServiceAndTheScreenFollows() {
        DetailActivity a = open(0);
        assertEquals("song1", text(a, R.id.tvName));
        // The end time is the duration formatted as minutes and seconds: 10000 ms shows "00:10",
        // and 20000 ms shows "00:20".
        assertEquals("00:10", text(a, R.id.tvTimeEnd));
        click(a, R.id.imNext);
        assertEquals(2, MyMediaManager.song.getId());
        assertEquals("song2", text(a, R.id.tvName));
        assertEquals("00:20", text(a, R.id.tvTimeEnd));
        click(a, R.id.imPrevious);
        assertEquals("song1", text(a, R.id.tvName));
        click(a, R.id.btnPlayOrPause);
        assertFalse(MyService.myMediaManager.isPlay());
        // After a pause, the button must show the play icon, checked through the resource the
        // drawable was created from.
        assertEquals(R.mipmap.ic_play_notify, shadowOf(((ImageView) a.findViewById(R.id.btnPlayOrPause)).getDrawable()).getCreatedFromResId());

        // Turning on both shuffle and repeat saves a value for shuffle, and next then keeps song1.
        // Pressing both buttons again must clear both keys.
        click(a, R.id.imRandomSong);
        click(a, R.id.imReplay);
        assertNotNull(UntilVolume.getSetting(a, "save random song"));
        click(a, R.id.imNext);
        assertEquals("song1", text(a, R.id.tvName)); // repeat keeps the song
        click(a, R.id.imRandomSong);
        click(a, R.id.imReplay);
        assertNull(UntilVolume.getSetting(a, "save random song"));
        assertNull(UntilVolume.getSetting(a, "replay song"));
    }

    @Test
    public void listPageStartsAnotherSong() {
        DetailActivity a = open(0);
        ViewPager pager = a.findViewById(R.id.viewPager);
        // The list button shows page 0, and back returns to page 1 without finishing the screen.
        click(a, R.id.imPager);
        assertEquals(0, pager.getCurrentItem());
        a.onBackPressed();
        assertEquals(1, pager.getCurrentItem());
        assertFalse(a.isFinishing());

        click(a, R.id.imPager);
        RecyclerView list = a.findViewById(R.id.lvSongs);
        assertEquals(3, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        // getX and getY give the row's place inside the list, which is the coordinate space that
        // the list's own dispatchTouchEvent expects. The touch hits row 2's centre, and the up
        // comes 50 ms after the down, so it counts as a tap.
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();

        // The tap must start the service at position 2 with the screen's equalizer levels as JSON,
        // then show song3 and return to page 1.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(2, started.getIntExtra("position song", -1));
        // the user's equalizer goes along, as with a tap in the track list
        assertEquals(new Gson().toJson(a.getEqualizerBandLevel()), started.getStringExtra("equalizer_setup"));
        assertEquals("song3", text(a, R.id.tvName));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void equalizerButtonReturnsToTheEqualizerTab() {
        // MainActivity is opened first so that it sits behind the player. The equalizer button
        // must finish the player and leave MainActivity on page 1.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        activities.add(main);
        DetailActivity a = open(0);
        click(a, R.id.imEqualizer);
        assertTrue(a.isFinishing());
        assertEquals(1, main.get().viewPager.getCurrentItem());
    }

    @Test
    public void seekBarSendsOnlyRealJumpsAbove500() {
        DetailActivity a = detail(0);
        SeekBar bar = a.findViewById(R.id.seekBar);
        // The post carries the duration and position in ms: the bar's maximum becomes 20000, its
        // progress 10000, and the start time "00:10".
        EventBus.getDefault().post(new EvenBusService("20000", "10000")); // the service's progress tick
        assertEquals("00:10", text(a, R.id.tvTimeStart));
        assertEquals(20000, bar.getMax());
        assertEquals(10000, bar.getProgress());
        bar.setProgress(11000);  // within 1000 of the playing position: no seek
        bar.setProgress(400);    // under 500: no seek
        assertTrue(broadcasts().toString(), broadcasts().isEmpty());
        // 11001 minus the playing position of 10000 is 1001, more than 1000 away, so exactly one
        // seek is broadcast.
        bar.setProgress(11001);
        assertEquals(Arrays.asList("seek to seerBar=11001"), broadcasts());
    }

    @Test
    public void afterTheNotificationIsClosedButtonsRestartTheService() {
        DetailActivity a = detail(1);
        // While the closed flag is set, buttons must start the service rather than broadcast to
        // it. Next and previous pass "next" or "previous" under "action next" along with the
        // current position, 1, and play passes only the position.
        MyService.CLOSENOTIFI = true;
        click(a, R.id.imNext);
        Intent next = shadowOf(app).getNextStartedService();
        assertEquals("next", next.getStringExtra("action next"));
        assertEquals(1, next.getIntExtra("position song", -1));
        click(a, R.id.imPrevious);
        assertEquals("previous", shadowOf(app).getNextStartedService().getStringExtra("action next"));
        click(a, R.id.btnPlayOrPause);
        Intent play = shadowOf(app).getNextStartedService();
        assertNull(play.getStringExtra("action next"));
        assertEquals(1, play.getIntExtra("position song", -1));
    }

    @Test
    public void notificationTapOpensNothingWhileThePlayerIsBackInFront() {
        detail(1);
        ActivityController<?> player = activities.get(activities.size() - 1);
        // Leaving the player for home must allow the notification tap, and returning to the same
        // living screen must disallow it again.
        player.pause().stop(); // home
        assertTrue(MyService.CANCLICKNOTIFI);
        player.restart().resume(); // back to the still-alive player
        assertFalse(MyService.CANCLICKNOTIFI);
    }
}
