/*
 * Drives the volume details fragment inside MainActivity. Each of the five sliders is paired by
 * index with an audio stream. A slider's max must equal its stream's max, and lifting a finger on
 * a step sets the stream to that value. A VOLUME_CHANGED broadcast must pull an outside volume
 * change back into the slider. A second test detaches and reattaches the fragment and checks that
 * the registered receiver count ends where it started.
 */
package com.music.volumebosster.bassbosster;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.music.volumebosster.bassbosster.activity.MainActivity;
import com.music.volumebosster.bassbosster.fragment.FragmentVolumeDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.media.AudioManager.STREAM_ALARM;
import static android.media.AudioManager.STREAM_MUSIC;
import static android.media.AudioManager.STREAM_NOTIFICATION;
import static android.media.AudioManager.STREAM_RING;
import static android.media.AudioManager.STREAM_SYSTEM;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VolumeDetailsTest {
    /**
     * SLIDERS and STREAMS are parallel arrays, so index i pairs a slider with its stream and the
     * two orders must match.
     */
    private static final int[] SLIDERS = {R.id.seekbar_media, R.id.seekbar_system, R.id.seekbar_notify,
            R.id.seekbar_ring, R.id.seekbar_alarm};
    private static final int[] STREAMS = {STREAM_MUSIC, STREAM_SYSTEM, STREAM_NOTIFICATION, STREAM_RING, STREAM_ALARM};

    /**
     * The application's AudioManager, which reads back the stream volumes the sliders set.
     */
    private final AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.AUDIO_SERVICE);

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger lifted on the slider at the given step. */
    private static void slide(SeekBar slider, int step) {
        // x is the left padding plus the track width times step/max. For example, width 220,
        // padding 10 on each side, max 7 and step 3 give 10 + 200 × 3 / 7 ≈ 95.7. The slider needs
        // a width from layout, or every step maps to the left padding.
        float x = slider.getPaddingLeft() + (float) (slider.getWidth() - slider.getPaddingLeft()
                - slider.getPaddingRight()) * step / slider.getMax();
        long t = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 1, 0));
        idle();
    }

    @Test
    public void slidersSetTheirStreamsAndFollowOutsideChanges() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Opens the volume details, and idle lays out the sliders so they have a width for slide.
        main.findViewById(R.id.iv_volume_control).performClick();
        idle();

        for (int i = 0; i < SLIDERS.length; i++) {
            SeekBar slider = main.findViewById(SLIDERS[i]);
            assertEquals(audio.getStreamMaxVolume(STREAMS[i]), slider.getMax());
            // Each stream gets a distinct volume from 1 to 5, which needs every stream max to be
            // at least i + 1.
            slide(slider, i + 1);
            assertEquals(i + 1, slider.getProgress());
            assertEquals(i + 1, audio.getStreamVolume(STREAMS[i]));
        }

        audio.setStreamVolume(STREAM_ALARM, 6, 0); // e.g. by the volume keys
        // The intent carries only the action, so the alarm slider's new value of 6 must come from
        // reading the stream again.
        main.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        idle();
        assertEquals(6, ((SeekBar) main.findViewById(R.id.seekbar_alarm)).getProgress());
    }

    @Test
    public void recreatedViewLeavesNoSecondVolumeReceiver() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        FragmentManager fragments = main.getSupportFragmentManager();
        Fragment details = null;
        // If no FragmentVolumeDetails is present, details stays null and the detach below fails.
        for (Fragment fragment : fragments.getFragments())
            if (fragment instanceof FragmentVolumeDetails) details = fragment;
        // The count before the view is destroyed and rebuilt.
        int receivers = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size();

        fragments.beginTransaction().detach(details).commitNow(); // its view goes, the fragment stays
        fragments.beginTransaction().attach(details).commitNow();
        // An equal count means any receiver the old view registered was removed when that view
        // went away.
        assertEquals(receivers, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());
    }
}
