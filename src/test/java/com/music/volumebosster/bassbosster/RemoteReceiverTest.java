/*
 * Sends media-button broadcasts to the app and checks what they do to the running music service.
 * The service is started on a two-song list held in the static track list, with an AsyncTask
 * executor that throws tasks away. The assertions read the service's static media manager and
 * current song. Play/pause toggles playback, and next/previous move between the two song ids. A
 * key release and the stop key change neither the song nor the play state. The service is
 * destroyed after each test so it does not leak into the next one.
 */
package com.music.volumebosster.bassbosster;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.music.volumebosster.bassbosster.fragment.FragmentTractList;
import com.music.volumebosster.bassbosster.service.MyMediaManager;
import com.music.volumebosster.bassbosster.service.MyService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RemoteReceiverTest {
    /**
     * The application context, used as the broadcast sender so the app's registered media-button
     * receiver gets each key.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Stays null if a test fails before building the service, which is why tearDown checks it
     * before calling destroy.
     */
    private ServiceController<MyService> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.destroy();
    }

    /** A headset key as the system delivers it to the app's MEDIA_BUTTON receiver. */
    private void press(int action, int keyCode) {
        // Delivery is queued on the main looper, and idle runs the receiver, so the service state
        // is already updated when the caller asserts.
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, keyCode)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mediaKeysReachThePlayingService() {
        // The executor drops every runnable, so no AsyncTask body runs during this test.
        ShadowPausedAsyncTask.overrideExecutor(r -> { });
        // Two songs whose ids are 1 and 2, matching the ids the next/previous assertions expect.
        FragmentTractList.listSong = new ArrayList<>(Arrays.asList(MyServiceTest.song(1, 10000), MyServiceTest.song(2, 20000)));
        // Resets a static flag that another test may have left set.
        MyService.CLOSENOTIFI = false;
        // Position 0 starts the song with id 1, and startCommand(0, 1) passes no flags and start
        // id 1.
        controller = Robolectric.buildService(MyService.class,
                new Intent(app, MyService.class).putExtra("position song", 0)).create().startCommand(0, 1);

        // Playback is already running after startCommand, so the first toggle pauses it and the
        // second toggle resumes it.
        press(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertFalse(MyService.myMediaManager.isPlay());
        press(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertTrue(MyService.myMediaManager.isPlay());
        // Next goes from id 1 to id 2, and previous goes back to id 1.
        press(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT);
        assertEquals(2, MyMediaManager.song.getId());
        press(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        assertEquals(1, MyMediaManager.song.getId());

        // the key's release and other keys do nothing
        press(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT);
        // Neither a key release nor KEYCODE_MEDIA_STOP changes anything, so the song is still id 1
        // and still playing.
        press(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_STOP);
        assertEquals(1, MyMediaManager.song.getId());
        assertTrue(MyService.myMediaManager.isPlay());
    }
}
