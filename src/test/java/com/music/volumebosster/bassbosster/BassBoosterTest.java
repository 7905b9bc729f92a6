package com.music.volumebosster.bassbosster;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.audiofx.BassBoost;
import android.media.audiofx.PresetReverb;
import android.media.audiofx.Virtualizer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.music.volumebosster.bassbosster.EqualizerTest.SessionEffects;
import com.music.volumebosster.bassbosster.activity.MainActivity;
import com.music.volumebosster.bassbosster.fragment.frm_equalizer_manager.FragmentEqualizerManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {EqualizerTest.SessionEffects.class, EqualizerTest.DeviceEqualizer.class})
public class BassBoosterTest {
    private final SharedPreferences pref = RuntimeEnvironment.getApplication().getSharedPreferences("Pref", Context.MODE_PRIVATE);

    /** Spinners call their listener in a layout pass, as on a device, not inside setSelection. */
    @Before
    public void realSpinner() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        SessionEffects.MADE.clear();
    }

    @After
    public void reset() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
        FragmentEqualizerManager.setOnChangeEqualizer(null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** MainActivity showing the equalizer tab's bass booster page. */
    private static MainActivity openBassBooster() {
        MainActivity main = EqualizerTest.openEqualizer();
        main.findViewById(R.id.ll_bass_booster).performClick();
        idle();
        return main;
    }

    /** A finger put on the knob at the given point, as fractions of its width and height. */
    private static void turn(MainActivity main, int knobId, float x, float y) {
        View knob = main.findViewById(knobId);
        long t = SystemClock.uptimeMillis();
        knob.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN,
                x * knob.getWidth(), y * knob.getHeight(), 0));
        idle();
    }

    private static void pickReverb(MainActivity main, int index) {
        ((Spinner) main.findViewById(R.id.spinner_reverb)).setSelection(index);
        idle();
    }

    @Test
    public void knobsAndReverbAreSavedAndReachTheRunningService() {
        int session = EqualizerTest.runningService().getAudioSessionId();
        MainActivity main = openBassBooster();

        turn(main, R.id.analog_bass, 1, 0); // top right, 45 degrees: step 6 of 0..9
        assertEquals(700, pref.getInt("bass_boost", 0));
        assertEquals(700, SessionEffects.last(BassBoost.class, session).getRoundedStrength());

        turn(main, R.id.analog_3d, 0.5f, 0); // straight up: step 4.5, rounded to 5
        assertEquals(600, pref.getInt("virtualizer", 0));
        assertEquals(600, SessionEffects.last(Virtualizer.class, session).getRoundedStrength());

        pickReverb(main, 5);
        assertEquals("Large Hall", ((TextView) main.findViewById(R.id.tv_reverb_value)).getText().toString());
        assertEquals(5, pref.getInt("reverb", 0));
        assertEquals(PresetReverb.PRESET_LARGEHALL, SessionEffects.last(PresetReverb.class, session).getPreset());
    }

    @Test
    public void withoutServiceChoicesAreStillSavedAndRestored() {
        pref.edit().putInt("reverb", 6).commit();
        MainActivity main = openBassBooster();
        assertEquals("Plate", ((TextView) main.findViewById(R.id.tv_reverb_value)).getText().toString());

        turn(main, R.id.analog_bass, 1, 1); // bottom right: the highest step
        assertEquals(1000, pref.getInt("bass_boost", 0));
        turn(main, R.id.analog_bass, 0, 1); // bottom left: the lowest step
        assertEquals(100, pref.getInt("bass_boost", 0));
        pickReverb(main, 0);
        assertEquals(0, pref.getInt("reverb", -1));
    }
}
