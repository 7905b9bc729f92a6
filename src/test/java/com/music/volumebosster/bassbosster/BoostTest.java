/*
 * Tests the main screen's booster button, the BoosterActivity it starts, and the first-run guide
 * dialog, under Robolectric. Each test sets stream volumes through the AudioManager, starts
 * MainActivity, clicks views by id and runs the main looper, sometimes moving its clock by seconds
 * so timed work finishes. It then checks the stream volumes, the booster's layouts, the button
 * text and the saved prefs. The frame delay and the choreographer's paused state are changed for
 * each test and put back after it.
 */
package com.music.volumebosster.bassbosster;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.music.volumebosster.bassbosster.activity.BoosterActivity;
import com.music.volumebosster.bassbosster.activity.MainActivity;
import com.music.volumebosster.bassbosster.dialog.DialogGuide;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static android.media.AudioManager.STREAM_ALARM;
import static android.media.AudioManager.STREAM_MUSIC;
import static android.media.AudioManager.STREAM_NOTIFICATION;
import static android.media.AudioManager.STREAM_RING;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BoostTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);

    /**
     * The frame delay in force before the test, kept so restoreFrames can put it back.
     */
    private Duration frameDelay;

    /** The booster's view animations repeat thousands of times; coarser frames get through them faster. */
    @Before
    public void coarseFrames() {
        frameDelay = ShadowChoreographer.getFrameDelay();
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(100));
    }

    @After
    public void restoreFrames() {
        ShadowChoreographer.setFrameDelay(frameDelay);
        // One test pauses the choreographer, and unpausing here keeps later tests from inheriting
        // that.
        ShadowChoreographer.setPaused(false);
    }

    private static void idle() {
        // Runs what is queued on the main looper now, so work posted by a click or a start has run
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Sets the four boostable streams to the given volume, or to their maximum for -1. */
    private void setAll(int volume) {
        for (int stream : new int[]{STREAM_MUSIC, STREAM_NOTIFICATION, STREAM_RING, STREAM_ALARM})
            audio.setStreamVolume(stream, volume < 0 ? audio.getStreamMaxVolume(stream) : volume, 0);
    }

    private static MainActivity startMain() {
        // setup() takes the activity through create, start and resume, so its views exist and are
        // laid out.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** Starts the BoosterActivity that the booster button asked for and lets the boost run out. */
    private static BoosterActivity boost(MainActivity main) {
        click(main, R.id.btn_booster);
        // The booster button starts BoosterActivity for a result, and this takes that request off
        // the queue of started activities.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        BoosterActivity booster = Robolectric.buildActivity(BoosterActivity.class, intent).setup().get();
        // Eight seconds of clock, about 80 frames at the 100 ms delay set in coarseFrames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        return booster;
    }

    @Test
    public void boostRaisesOnlyChosenStreamsToMax() {
        // Registers the congrats sound so the shadow player can load it, with a duration of 1000
        // ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + app.getPackageName() + "/" + R.raw.congrats), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Starting every stream at 2 tells a stream raised to its maximum apart from one left
        // alone.
        setAll(2);
        MainActivity main = startMain();
        click(main, R.id.rl_notify); // notification and alarm no longer chosen
        click(main, R.id.rl_alarm);

        BoosterActivity booster = boost(main);

        // Music and ring stayed chosen and reach their maximum, while notification and alarm keep
        // the 2 they started at.
        assertEquals(audio.getStreamMaxVolume(STREAM_MUSIC), audio.getStreamVolume(STREAM_MUSIC));
        assertEquals(audio.getStreamMaxVolume(STREAM_RING), audio.getStreamVolume(STREAM_RING));
        assertEquals(2, audio.getStreamVolume(STREAM_NOTIFICATION));
        assertEquals(2, audio.getStreamVolume(STREAM_ALARM));
        // The finished boost shows the result layout and hides the effect layout.
        assertEquals(View.VISIBLE, booster.findViewById(R.id.lo_boosted).getVisibility());
        assertEquals(View.GONE, booster.findViewById(R.id.lo_effect).getVisibility());
    }

    @Test
    public void leavingDuringTheBoostStopsItsCountAndPosts() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + app.getPackageName() + "/" + R.raw.congrats), new ShadowMediaPlayer.MediaInfo(1000, 0));
        setAll(2);
        MainActivity main = startMain();
        click(main, R.id.btn_booster);
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        ShadowChoreographer.setPaused(true); // frames come only as the clock moves
        ActivityController<BoosterActivity> booster = Robolectric.buildActivity(BoosterActivity.class, intent).setup();
        // Leaves after two seconds, well short of the eight that boost() waits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        booster.get().onBackPressed();
        // Runs the rest of the lifecycle down to destroy, as leaving the screen would.
        booster.pause().stop().destroy();

        TextView percent = booster.get().findViewById(R.id.tv_percent);
        // The percent shown at the moment of leaving; it must not change while the clock runs on.
        String shown = percent.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(shown, percent.getText().toString());
        // The effect layout is still up, so the result layout was never swapped in, and music was
        // never raised.
        assertEquals(View.VISIBLE, booster.get().findViewById(R.id.lo_effect).getVisibility());
        assertEquals(2, audio.getStreamVolume(STREAM_MUSIC));
    }

    @Test
    public void guideShowsUntilDismissedOnce() {
        startMain();
        // On the first start no "guide" pref is set yet, so the guide dialog opens.
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof DialogGuide);
        guide.findViewById(R.id.btn_ads).performClick();
        idle();
        assertFalse(guide.isShowing());
        // Dismissing the guide saves "guide" as true.
        assertTrue(app.getSharedPreferences("Pref", Context.MODE_PRIVATE).getBoolean("guide", false));

        startMain();
        // With that pref saved, a second start opens no guide.
        assertFalse(ShadowDialog.getLatestDialog() instanceof DialogGuide);
    }

    @Test
    public void buttonSaysBoostedOnlyWhileChosenStreamsAreAtMax() {
        // With every stream at its maximum, the button already reads as boosted.
        setAll(-1);
        MainActivity main = startMain();
        Button button = main.findViewById(R.id.btn_booster);
        assertEquals(main.getString(R.string.boosted_volume), button.getText().toString());

        audio.setStreamVolume(STREAM_ALARM, 1, 0); // changed outside the app
        // The volume-change broadcast makes MainActivity read the volumes again and update the
        // button.
        main.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        idle();
        assertEquals(main.getString(R.string.boost_now), button.getText().toString());

        // Taking alarm out of the chosen set leaves only maxed streams, so the button says
        // boosted; putting it back turns it to boost now again.
        click(main, R.id.rl_alarm);
        assertEquals(main.getString(R.string.boosted_volume), button.getText().toString());
        click(main, R.id.rl_alarm);
        assertEquals(main.getString(R.string.boost_now), button.getText().toString());
    }

    @Test
    public void nothingToBoostShowsResultAndItsLinkOpensEqualizerTab() {
        setAll(-1);
        MainActivity main = startMain();
        click(main, R.id.btn_booster);
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        // With nothing to raise, the request carries no "Booster" extra, and BoosterActivity goes
        // straight to its result layout.
        assertFalse(request.hasExtra("Booster"));
        BoosterActivity booster = Robolectric.buildActivity(BoosterActivity.class, request).setup().get();
        assertEquals(View.VISIBLE, booster.findViewById(R.id.lo_boosted).getVisibility());

        click(booster, R.id.activated_equalizer);
        assertTrue(booster.isFinishing());
        // Hands the booster's result intent back to MainActivity, as the system would after
        // startActivityForResult.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(booster).getResultIntent());
        idle();
        // The tapped link leaves the main pager on page 1.
        assertEquals(1, main.viewPager.getCurrentItem());
    }
}
