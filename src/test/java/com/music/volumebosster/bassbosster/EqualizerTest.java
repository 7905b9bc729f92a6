/*
 * Tests the equalizer tab and its bass booster page: how band bars, knobs and the reverb spinner
 * map to saved prefs, labels and the audio effects on the session of the song MyService plays. Two
 * shadows record each AudioEffect made along with its audio session, and they answer Equalizer
 * queries from a fixed five-band table, so last() can fetch the effect on a session and a test can
 * read its levels. Tests start the service with runningService when effects must reach a player,
 * open MainActivity at the tab, act through clicks, spinner selections and synthesized touches,
 * and check the "Pref" keys, the text shown and the effect state.
 */
package com.music.volumebosster.bassbosster;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.media.audiofx.Virtualizer;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.music.volumebosster.bassbosster.activity.MainActivity;
import com.music.volumebosster.bassbosster.fragment.FragmentTractList;
import com.music.volumebosster.bassbosster.fragment.frm_equalizer_manager.FragmentEqualizerManager;
import com.music.volumebosster.bassbosster.models.EqualizerBandLevel;
import com.music.volumebosster.bassbosster.service.MyService;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioEffect;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {EqualizerTest.SessionEffects.class, EqualizerTest.DeviceEqualizer.class})
public class EqualizerTest {

    /** Keeps each audio effect made and its audio session (Robolectric's own shadow does not at API 35). */
    @Implements(AudioEffect.class)
    public static class SessionEffects extends ShadowAudioEffect {
        /**
         * Static, so it spans every test; realSpinner clears it before each one, so last() only
         * sees effects made by the current test.
         */
        static final List<AudioEffect> MADE = new ArrayList<>();
        /**
         * One shadow per effect, so each effect keeps its own session.
         */
        private int session;

        @Implementation
        protected int native_setup(Object self, String type, String uuid, int priority, int session,
                                   int deviceType, String address, int[] id, Object[] desc, Parcel source, boolean probe) {
            this.session = session;
            // self arrives as a weak reference to the effect being built; returning SUCCESS lets
            // the effect's construction carry on.
            MADE.add((AudioEffect) ((WeakReference<?>) self).get());
            return AudioEffect.SUCCESS;
        }

        /** The last effect of the given type made on the given audio session. */
        static <T extends AudioEffect> T last(Class<T> type, int session) {
            T found = null;
            // Walks the effects in creation order and overwrites found on each match, so the
            // newest match wins, and null comes back if none match.
            for (AudioEffect effect : MADE)
                if (type.isInstance(effect) && ((SessionEffects) Shadow.extract(effect)).session == session)
                    found = type.cast(effect);
            return found;
        }
    }

    /** The device's equalizer: five bands from -1500 to 1500 mB (or RANGE), presets "Normal" and "Rock". */
    @Implements(Equalizer.class)
    public static class DeviceEqualizer extends SessionEffects {
        /**
         * Not final, so a test can narrow the range; reset() restores ±1500 after each test.
         */
        static short[] RANGE = {-1500, 1500};
        /**
         * Row 0 is "Normal" and row 1 is "Rock", with one level in millibels per band.
         */
        static final short[][] PRESETS = {{300, 0, 0, 0, 300}, {500, 300, -100, 300, 500}};
        /**
         * Values in millihertz; 3600000 is 3600 Hz, which the tab labels "3kHz".
         */
        static final int[] CENTER_MILLIHERTZ = {60000, 230000, 910000, 3600000, 14000000};

        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer param) {
            byte[] key = new byte[param.remaining()];
            // Reads through a duplicate, so the caller's buffer position does not move.
            param.duplicate().get(key);
            switch (AudioEffect.byteArrayToInt(key)) {
                case 0: // number of bands
                    return bytes(AudioEffect.shortToByteArray((short) 5));
                case 1: // band level range
                    return bytes(AudioEffect.concatArrays(AudioEffect.shortToByteArray(RANGE[0]),
                            AudioEffect.shortToByteArray(RANGE[1])));
                case 3: // center frequency of a band
                    // The second int of the key, at byte 4, is the band index.
                    return bytes(AudioEffect.intToByteArray(CENTER_MILLIHERTZ[AudioEffect.byteArrayToInt(key, 4)]));
                case 7: // number of presets
                    return bytes(AudioEffect.shortToByteArray((short) PRESETS.length));
                case 8: // preset name, zero-terminated
                    // Index 0 is named "Normal" and any other index "Rock".
                    return bytes(((AudioEffect.byteArrayToInt(key, 4) == 0 ? "Normal" : "Rock") + "\0").getBytes());
            }
            // Any other parameter has no default here.
            return Optional.empty();
        }

        private static Optional<ByteBuffer> bytes(byte[] value) {
            return Optional.of(ByteBuffer.wrap(value));
        }

        /** Choosing a preset sets its band levels. */
        @Implementation
        protected int native_setParameter(int psize, byte[] param, int vsize, byte[] value) {
            if (AudioEffect.byteArrayToInt(param) == 6) {
                for (int band = 0; band < 5; band++) {
                    // A key of parameter code 2 followed by the band index, written with the
                    // chosen preset's level, so a later getBandLevel returns that preset's level.
                    byte[] key = AudioEffect.concatArrays(AudioEffect.intToByteArray(2), AudioEffect.intToByteArray(band));
                    // A size of 8 covers the two ints of the key, and 2 covers the one short
                    // level.
                    super.native_setParameter(8, key, 2,
                            AudioEffect.shortToByteArray(PRESETS[AudioEffect.byteArrayToShort(value)][band]));
                }
            }
            // After the bands are set, the preset choice itself is stored as usual.
            return super.native_setParameter(psize, param, vsize, value);
        }
    }

    // The same "Pref" file the app saves to, read directly by the assertions.
    private final SharedPreferences pref = RuntimeEnvironment.getApplication()
            .getSharedPreferences("Pref", Context.MODE_PRIVATE);

    /** Spinners call their listener in a layout pass, as on a device, not inside setSelection. */
    @Before
    public void realSpinner() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        SessionEffects.MADE.clear();
    }

    @After
    public void reset() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
        DeviceEqualizer.RANGE = new short[]{-1500, 1500};
        // The fragment keeps this listener in a static, so it is cleared before the next test.
        FragmentEqualizerManager.setOnChangeEqualizer(null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** MainActivity showing the equalizer tab. */
    static MainActivity openEqualizer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.iv_equalizer).performClick();
        idle();
        return main;
    }

    /** MyService playing the first of two songs, started as a tap in the track list starts it. */
    static MediaPlayer runningService() {
        ShadowPausedAsyncTask.overrideExecutor(r -> { }); // no one-second ticker
        // Two songs, so moving to the next song has somewhere to go.
        FragmentTractList.listSong = new ArrayList<>(Arrays.asList(MyServiceTest.song(1, 60000), MyServiceTest.song(2, 60000)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyService.class).putExtra("position song", 0);
        Robolectric.buildService(MyService.class, intent).create().startCommand(0, 1);
        // Read through MyService's static manager, since the test holds no service reference.
        return MyService.myMediaManager.getMediaPlayer();
    }

    /** A finger put on the vertical bar at the given step. */
    private static void drag(SeekBar bar, int progress) {
        int track = bar.getHeight() - bar.getPaddingLeft() - bar.getPaddingRight();
        // Inverts VerticalSeekBar's touch mapping, so the finger lands exactly on the wanted step:
        // progress 0 is at height minus left padding, the bottom of the track.
        float y = bar.getHeight() - bar.getPaddingLeft() - (float) track * progress / bar.getMax();
        long t = SystemClock.uptimeMillis();
        // A single down is enough, because VerticalSeekBar sets its value on down.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, y, 0));
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private EqualizerBandLevel saved() {
        // Parses the JSON the app saved under "equalizer".
        return new Gson().fromJson(pref.getString("equalizer", ""), EqualizerBandLevel.class);
    }

    @Test
    public void switchPresetAndDraggedBandAreSavedAndSentOn() {
        MediaPlayer player = runningService();
        MainActivity main = openEqualizer();
        main.findViewById(R.id.sw_equalizer).performClick();
        idle();
        // Turning the switch on saves "equalizer_turn" as true.
        assertTrue(pref.getBoolean("equalizer_turn", false));

        Spinner spinner = main.findViewById(R.id.spinner);
        spinner.setSelection(2); // Rock
        idle();
        SeekBar band1 = main.findViewById(R.id.seekbar_50hz);
        // Rock's first band is 500 mB; at 100 mB per step from -1500, that gives (500 + 1500) /
        // 100 = 20, labelled +5dB.
        assertEquals(20, band1.getProgress());
        assertEquals("+5dB", text(main, R.id.tv_50hz));
        // The spinner lists Custom at 0, so device preset 1 is spinner item 2, and that index is
        // what gets saved.
        assertEquals(2, pref.getInt("preset", 0));

        // Step 0 is -1500 mB. The preset falls back to Custom, saved as 0, while band 2 keeps
        // Rock's 300.
        drag(band1, 0);
        assertEquals(0, band1.getProgress());
        assertEquals("Custom", text(main, R.id.tv_options));
        assertEquals(0, pref.getInt("preset", -1));
        assertEquals(-1500, saved().getBand1());
        assertEquals(300, saved().getBand2());
        assertEquals(-1500, main.getEqualizerBandLevel().getBand1());
        // The equalizer on the playing player's session got the same levels as the saved ones.
        Equalizer playing = SessionEffects.last(Equalizer.class, player.getAudioSessionId());
        assertEquals(-1500, playing.getBandLevel((short) 0));
        assertEquals(300, playing.getBandLevel((short) 1));
    }

    @Test
    public void savedLevelsMapToBarsAndBackAndSwitchTurnsOff() {
        pref.edit().putBoolean("equalizer_turn", true)
                .putString("equalizer", "{band1:-600,band2:0,band3:100,band4:0,band5:1200}").commit();
        int session = runningService().getAudioSessionId();
        MainActivity main = openEqualizer();
        assertEquals("Custom", text(main, R.id.tv_options));
        assertEquals("60Hz", text(main, R.id.tv_fre_band_1));
        assertEquals("910Hz", text(main, R.id.tv_fre_band_3));
        assertEquals("14kHz", text(main, R.id.tv_fre_band_5));
        // -600 mB gives (-600 + 1500) / 100 = 9, and 1200 mB gives 27.
        assertEquals(9, ((SeekBar) main.findViewById(R.id.seekbar_50hz)).getProgress());
        assertEquals(27, ((SeekBar) main.findViewById(R.id.seekbar_2khz)).getProgress());
        assertEquals("-6dB", text(main, R.id.tv_50hz));
        assertEquals("0dB", text(main, R.id.tv_130hz));
        assertEquals("+12dB", text(main, R.id.tv_2khz));
        // Opening the tab leaves the saved levels as they were.
        assertEquals(-600, saved().getBand1());
        assertEquals(1200, saved().getBand5());
        assertTrue(((Switch) main.findViewById(R.id.sw_equalizer)).isChecked());

        // Turning off through this view saves false, shows ll_coasting and disables the session's
        // equalizer.
        main.findViewById(R.id.iv_switch).performClick();
        idle();
        assertFalse(pref.getBoolean("equalizer_turn", true));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_coasting).getVisibility());
        assertFalse(SessionEffects.last(Equalizer.class, session).getEnabled());
        ((Spinner) main.findViewById(R.id.spinner)).setSelection(2); // Rock
        idle();
        // A preset picked while off leaves the equalizer disabled.
        assertFalse(SessionEffects.last(Equalizer.class, session).getEnabled());
    }

    @Test
    public void narrowerBandRangeKeepsSavedLevelsOnBarsAndLabels() {
        // With a range of ±1200, bars start at -1200, so -600 mB maps to (-600 + 1200) / 100 = 6.
        DeviceEqualizer.RANGE = new short[]{-1200, 1200};
        pref.edit().putString("equalizer", "{band1:-600,band2:0,band3:100,band4:0,band5:1200}").commit();
        MainActivity main = openEqualizer();
        assertEquals(6, ((SeekBar) main.findViewById(R.id.seekbar_50hz)).getProgress());
        // Labels still show the saved millibels, not the bar's position.
        assertEquals("-6dB", text(main, R.id.tv_50hz));
        assertEquals("0dB", text(main, R.id.tv_130hz));
        assertEquals("+12dB", text(main, R.id.tv_2khz));
        assertEquals(-600, saved().getBand1());
        assertEquals(1200, saved().getBand5());
    }

    @Test
    public void nextSongGetsTheEffectsSetLast() throws Exception {
        // Effect strengths and the reverb choice are saved before the service starts.
        pref.edit().putBoolean("equalizer_turn", true).putInt("bass_boost", 700)
                .putInt("virtualizer", 600).putInt("reverb", 5).commit();
        int first = runningService().getAudioSessionId();
        MainActivity main = openEqualizer();
        ((Spinner) main.findViewById(R.id.spinner)).setSelection(2); // Rock, sent to the playing song
        idle();
        MyServiceTest.send("action next");
        int second = MyService.myMediaManager.getMediaPlayer().getAudioSessionId();
        // The next song plays on a new player with its own audio session.
        assertNotEquals(first, second);

        Equalizer was = SessionEffects.last(Equalizer.class, first), now = SessionEffects.last(Equalizer.class, second);
        assertTrue(now.getEnabled());
        for (short band = 0; band < 5; band++)
            assertEquals(was.getBandLevel(band), now.getBandLevel(band));
        assertEquals(500, now.getBandLevel((short) 0));
        // The new session also gets the saved bass, virtualizer and reverb settings, with reverb 5
        // as the large hall preset.
        assertEquals(700, SessionEffects.last(BassBoost.class, second).getRoundedStrength());
        assertEquals(600, SessionEffects.last(Virtualizer.class, second).getRoundedStrength());
        assertEquals(PresetReverb.PRESET_LARGEHALL, SessionEffects.last(PresetReverb.class, second).getPreset());
    }

    @Test
    public void presetPickedInDialogSelectsItAndShowsBandFrequencies() {
        MainActivity main = openEqualizer();
        main.findViewById(R.id.btn_options).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rcv_equalizer);
        View normal = list.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        float x = normal.getX() + 1, y = normal.getY() + 1;
        // A down and an up at the same point 10 ms apart make a single tap on the first row.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();

        assertFalse(dialog.isShowing());
        assertEquals("Normal", text(main, R.id.tv_options));
        // Normal's first band is 300 mB, so (300 + 1500) / 100 = 18.
        assertEquals(18, ((SeekBar) main.findViewById(R.id.seekbar_50hz)).getProgress());
        assertEquals("60Hz", text(main, R.id.tv_fre_band_1));
        assertEquals("3kHz", text(main, R.id.tv_fre_band_4));
        assertEquals("14kHz", text(main, R.id.tv_fre_band_5));
    }

    /** MainActivity showing the equalizer tab's bass booster page. */
    private static MainActivity openBassBooster() {
        MainActivity main = openEqualizer();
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
        int session = runningService().getAudioSessionId();
        MainActivity main = openBassBooster();

        turn(main, R.id.analog_bass, 1, 0); // top right, 45 degrees: step 6 of 0..9
        // Step 6 saves 700, so strength is (step + 1) * 100, from 100 at step 0 up to 1000 at step
        // 9.
        assertEquals(700, pref.getInt("bass_boost", 0));
        assertEquals(700, SessionEffects.last(BassBoost.class, session).getRoundedStrength());

        turn(main, R.id.analog_3d, 0.5f, 0); // straight up: step 4.5, rounded to 5
        assertEquals(600, pref.getInt("virtualizer", 0));
        assertEquals(600, SessionEffects.last(Virtualizer.class, session).getRoundedStrength());

        pickReverb(main, 5);
        // Reverb item 5 shows "Large Hall" and sets the large hall preset on the session.
        assertEquals("Large Hall", ((TextView) main.findViewById(R.id.tv_reverb_value)).getText().toString());
        assertEquals(5, pref.getInt("reverb", 0));
        assertEquals(PresetReverb.PRESET_LARGEHALL, SessionEffects.last(PresetReverb.class, session).getPreset());
    }

    @Test
    public void withoutServiceChoicesAreStillSavedAndRestored() {
        pref.edit().putInt("reverb", 6).commit();
        MainActivity main = openBassBooster();
        // A reverb choice saved before the page opens is shown on it.
        assertEquals("Plate", ((TextView) main.findViewById(R.id.tv_reverb_value)).getText().toString());

        turn(main, R.id.analog_bass, 1, 1); // bottom right: the highest step
        // Bottom right is atan2(+, -) = 135 degrees, which is step 9, so (9 + 1) * 100 = 1000.
        assertEquals(1000, pref.getInt("bass_boost", 0));
        turn(main, R.id.analog_bass, 0, 1); // bottom left: the lowest step
        // Bottom left is -135 degrees, which is step 0, so 100.
        assertEquals(100, pref.getInt("bass_boost", 0));
        pickReverb(main, 0);
        // The default of -1 makes a missing key fail the assertion.
        assertEquals(0, pref.getInt("reverb", -1));
    }
}
