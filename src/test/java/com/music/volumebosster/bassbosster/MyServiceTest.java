/*
 * Robolectric tests of the player services MyService and CmService, covering playback,
 * notification buttons, audio focus, the media session and the background timer. The test instance
 * registers on EventBus and records each EvenBusService as "msg/content" and each posted Song, so
 * the asserts can check what the service announced. The song list, position and flags are static
 * and outlive a test instance, so setUp resets them. The AsyncTask executor is replaced with one
 * that drops tasks, so the service's timer never runs by itself; tick() calls its progress step by
 * reflection instead. Notification buttons are pressed by firing the broadcast PendingIntent the
 * service holds under request code 157.
 */
package com.music.volumebosster.bassbosster;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.music.volumebosster.bassbosster.activity.MainActivity;
import com.music.volumebosster.bassbosster.fragment.FragmentTractList;
import com.music.volumebosster.bassbosster.frmtpage.FrmTractList;
import com.music.volumebosster.bassbosster.models.EvenBusService;
import com.music.volumebosster.bassbosster.models.SettingsFucn;
import com.music.volumebosster.bassbosster.models.Song;
import com.music.volumebosster.bassbosster.models.services.CmService;
import com.music.volumebosster.bassbosster.service.MyMediaManager;
import com.music.volumebosster.bassbosster.service.MyService;
import com.music.volumebosster.bassbosster.service.ServiceConfig;
import com.music.volumebosster.bassbosster.volumeutils.UntilVolume;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MyServiceTest.Retrievers.class)
public class MyServiceTest {
    /** Counts the cover readers made and released. */
    @Implements(MediaMetadataRetriever.class)
    public static class Retrievers extends ShadowMediaMetadataRetriever {
        /**
         * Static because Robolectric makes one shadow per retriever, while the counts must cover
         * all of them; setUp zeroes both.
         */
        static int made, released;

        @Implementation
        protected void __constructor__() { made++; }

        @Implementation
        protected void release() { released++; }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    private final List<Song> posted = new ArrayList<>();
    private ServiceController<MyService> controller;

    @Subscribe
    public void onEvent(EvenBusService e) { events.add(e.getMsg() + "/" + e.getContent()); }

    @Subscribe
    public void onSong(Song s) { posted.add(s); }

    /** A song as MyMedia reads it, with its file known to the media player. */
    static Song song(long id, int duration) {
        Song s = new Song();
        s.setId(id);
        s.setTitle("song" + id);
        s.setArctis("artist" + id);
        s.setData("/music/" + id + ".mp3");
        s.setDuration(duration);
        s.setUriImage("content://media/external/audio/albumart/" + id);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(s.getData()), new ShadowMediaPlayer.MediaInfo(duration, 0));
        return s;
    }

    @Before
    public void setUp() {
        Retrievers.made = Retrievers.released = 0;
        // Tasks handed to this executor are dropped.
        ShadowPausedAsyncTask.overrideExecutor(r -> { }); // the one-second ticker is driven by tick()
        // Three songs, with ids 1 to 3 at positions 0 to 2, lasting 10, 20 and 30 seconds. A
        // mutable list is needed because one test inserts a song at the front.
        FragmentTractList.listSong = new ArrayList<>(Arrays.asList(song(1, 10000), song(2, 20000), song(3, 30000)));
        MyService.position = 0;
        MyService.CLOSENOTIFI = false;
        MyService.CANCLICKNOTIFI = false;
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Skipped while the closed flag is set, because a test that closes the service destroys it
        // itself, and a second destroy is not wanted.
        if (controller != null && !MyService.CLOSENOTIFI) controller.destroy();
    }

    /**
     * The first call builds and creates the service. Later calls deliver another start command to
     * the same instance, as a second tap in the track list would. For example, start(1) asks for
     * position 1, which is the song with id 2.
     */
    private MyService start(int position) {
        Intent intent = new Intent(app, MyService.class).putExtra("position song", position);
        if (controller == null) controller = Robolectric.buildService(MyService.class, intent).create();
        controller.withIntent(intent).startCommand(0, 1);
        return controller.get();
    }

    /** One beat of the service's one-second timer (AsynTaskTime.onProgressUpdate on the main thread). */
    private void tick() throws Exception {
        // Reads the private timer field from the running service, then calls its protected
        // progress method on that instance.
        Field f = MyService.class.getDeclaredField("asynTaskTime");
        f.setAccessible(true);
        Method m = MyService.AsynTaskTime.class.getDeclaredMethod("onProgressUpdate", Void[].class);
        m.setAccessible(true);
        // The cast to Object makes invoke pass the empty array as the single Void[] argument.
        // Without it, the array would be spread into zero arguments and the call would fail on
        // argument count.
        m.invoke(f.get(controller.get()), (Object) new Void[0]);
    }

    private static long playing() {
        // Fails the test unless the player is running, then returns the id of the static current
        // song.
        assertTrue(MyService.myMediaManager.isPlay());
        return MyMediaManager.song.getId();
    }

    static void send(String action) throws Exception {
        // With FLAG_NO_CREATE, getBroadcast returns only an existing PendingIntent and returns
        // null when there is none, so send() throws if the service has not registered that
        // notification action. The idle delivers the broadcast.
        PendingIntent.getBroadcast(RuntimeEnvironment.getApplication(), 157, new Intent(action), PendingIntent.FLAG_NO_CREATE).send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playsChosenSongPostsProgressAndMovesOnAtTheEnd() throws Exception {
        MyService service = start(1);
        assertEquals(2, playing());
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        // At least one retriever was made, and the same number were released.
        assertTrue(Retrievers.made > 0);
        assertEquals(Retrievers.made, Retrievers.released);
        assertTrue(events.contains("start service/"));
        assertEquals(2, posted.get(posted.size() - 1).getId());

        // Advancing the looper clock by 3 s moves the shadow player forward, so its position is at
        // least 3000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        int at = MyService.myMediaManager.getCurretnDuration();
        assertTrue(at >= 3000);
        tick();
        // The tick must post the duration and the current position, "20000/" followed by the same
        // position just read.
        assertTrue(events.toString(), events.contains("20000/" + at));

        // That makes 20 s in all, the full length of song 2. After the next beat, song 3 must be
        // playing and must have been posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(17));
        tick();
        assertEquals(3, playing());
        assertEquals(3, posted.get(posted.size() - 1).getId());

        // the track list reloads with a new first song, and a tap on row 0 starts the service on it
        FragmentTractList.listSong.add(0, song(4, 40000));
        start(0);
        assertEquals(4, playing());
    }

    @Test
    public void answersNotificationActions() throws Exception {
        start(1);
        // The same action toggles playback: the first press pauses and announces "pause song", and
        // the second press resumes the same song.
        send("action play");
        assertFalse(MyService.myMediaManager.isPlay());
        assertTrue(events.contains("pause song/"));
        send("action play");
        assertEquals(2, playing());
        send("action next");
        assertEquals(3, playing());
        Notification shade = shadowOf(controller.get()).getLastForegroundNotification();
        // apply() inflates the notification's RemoteViews, so the text the shade would show can be
        // read back.
        View shown = shade.contentView.apply(app, null);
        assertEquals("song3", ((TextView) shown.findViewById(R.id.tvNotifiName)).getText().toString());
        for (View layout : Arrays.asList(shown, shade.bigContentView.apply(app, null)))
            for (int id : new int[]{R.id.tvNotifiName, R.id.tvNotifiArctis}) // dark enough to read on a light shade
                assertTrue(Color.luminance(((TextView) layout.findViewById(id)).getCurrentTextColor()) < 0.5f);
        send("action previous");
        assertEquals(2, playing());
        // A seek to 5000 ms must land between 5000 and 5999. The upper bound leaves room for the
        // clock moving while the broadcast is handled.
        ServiceConfig.broadcastIntent(app, ServiceConfig.ACITION_SEEK_TO, "5000"); // the player screen's seek bar
        shadowOf(Looper.getMainLooper()).idle();
        int at = MyService.myMediaManager.getCurretnDuration();
        assertTrue(at >= 5000 && at < 6000);

        // The notification tap opens MainActivity only while this flag is set. The started intent
        // carries the current song, id 2, under "open app from notification".
        MyService.CANCLICKNOTIFI = true;
        send("action click notification");
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(2, ((Song) main.getSerializableExtra("open app from notification")).getId());

        // Closing must set the closed flag, announce it, leave the foreground and stop the service
        // itself.
        send("action close");
        assertTrue(MyService.CLOSENOTIFI);
        assertTrue(events.contains("close notification/"));
        assertTrue(shadowOf(controller.get()).isForegroundStopped());
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        // EMULATE makes the shadow player answer a call made in a wrong state as a real
        // MediaPlayer would, so the stop after release checks that the manager does not call into
        // a released player.
        shadowOf(MyService.myMediaManager.getMediaPlayer()).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        controller.destroy(); // the system tears the stopped service down, once
        assertFalse(MyService.myMediaManager.isPlay());
        MyService.myMediaManager.stop(); // a stop after the player was released does nothing

        // a player button then starts the service again, asking for the next song
        controller = Robolectric.buildService(MyService.class).create();
        controller.withIntent(new Intent(app, MyService.class).putExtra("position song", 1).putExtra("action next", "next")).startCommand(0, 2);
        assertFalse(MyService.CLOSENOTIFI);
        assertEquals(3, playing());
        // Next from position 2 wraps to song 1, which also shows the restarted service registered
        // its notification actions again.
        send("action next");
        assertEquals(1, playing());
    }

    @Test
    public void nextAndPreviousWrapAround() throws Exception {
        start(2);
        // From the last position, 2 of 3, next wraps to 0; previous from 0 wraps back to 2.
        send("action next");
        assertEquals(0, MyService.position);
        assertEquals(1, playing());
        send("action previous");
        assertEquals(2, MyService.position);
        assertEquals(3, playing());
    }

    @Test
    public void nextFollowsShuffleAndRepeat() throws Exception {
        start(0);
        // With shuffle saved, each of 20 presses of next must pick a song other than the current
        // one.
        UntilVolume.saveSettings(app, "save random song", new SettingsFucn("save random song"));
        for (int i = 0; i < 20; i++) {
            long before = playing();
            send("action next");
            assertNotEquals(before, playing());
        }
        // Repeat is saved while shuffle stays on. After 5 s of play, next must restart the same
        // song, so its position drops below 1000 ms.
        UntilVolume.saveSettings(app, "replay song", new SettingsFucn("replay song"));
        long current = playing();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        send("action next");
        assertEquals(current, playing());
        assertTrue(MyService.myMediaManager.getCurretnDuration() < 1000); // started again
    }

    private AudioManager audio() {
        return (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    }

    private AudioManager.OnAudioFocusChangeListener focusHolder() {
        // The listener from the most recent focus request belongs to the service, so the test can
        // call it with focus changes directly.
        return shadowOf(audio()).getLastAudioFocusRequest().listener;
    }

    @Test
    public void focusGainAfterADuckRestoresFullVolume() {
        start(0);
        // A duck must drop the left volume to 0.3; regaining focus must bring both channels back
        // to 1.0.
        focusHolder().onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        assertEquals(0.3f, shadowOf(MyService.myMediaManager.getMediaPlayer()).getLeftVolume(), 0.001f);
        focusHolder().onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(1.0f, shadowOf(MyService.myMediaManager.getMediaPlayer()).getLeftVolume(), 0.001f);
        assertEquals(1.0f, shadowOf(MyService.myMediaManager.getMediaPlayer()).getRightVolume(), 0.001f);
    }

    @Test
    public void playAfterCloseAsksForFocusAgain() throws Exception {
        start(1);
        send("action close");
        controller.destroy();
        // The listener the service abandoned on close is still the one from the last request.
        AudioManager.OnAudioFocusChangeListener abandoned = shadowOf(audio()).getLastAbandonedAudioFocusListener();
        assertEquals(abandoned, focusHolder());
        // Clearing the controller makes start() build a new service, which must request focus with
        // a different listener object.
        controller = null;
        start(1);
        assertEquals(2, playing());
        assertNotSame(abandoned, focusHolder());
    }

    /**
     * Looks the field up on the given object's own class, so the same helper reads MyService and
     * CmService.
     */
    private static MediaSessionCompat session(Object service) throws Exception {
        Field f = service.getClass().getDeclaredField("mediaSession");
        f.setAccessible(true);
        return (MediaSessionCompat) f.get(service);
    }

    private static Intent mediaButton(int keyCode) {
        // A media button intent carrying a key-down event for the given key, delivered as a start
        // command.
        return new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    @Test
    public void resumeKeepsTheSongOnTheActiveSession() throws Exception {
        start(1);
        // Pausing and then resuming must keep song 2 playing on a session that is still active.
        send("action play");
        send("action play");
        assertEquals(2, playing());
        assertTrue(session(controller.get()).isActive());
    }

    @Test
    public void mediaButtonWithoutAPositionKeepsTheSong() {
        start(1);
        // This intent has no "position song" extra, and the position must stay 1 and not fall to a
        // default.
        controller.withIntent(mediaButton(KeyEvent.KEYCODE_MEDIA_PAUSE)).startCommand(0, 2);
        assertEquals(1, MyService.position);
        assertEquals(2, MyMediaManager.song.getId());
    }

    @Test
    public void tickerEndsWhenTheServiceIsDestroyed() throws Exception {
        // A real single-thread executor runs the timer task. If the task kept looping after
        // destroy, awaitTermination would wait the full 5 s and return false.
        ExecutorService ticker = Executors.newSingleThreadExecutor();
        ShadowPausedAsyncTask.overrideExecutor(ticker);
        start(0);
        controller.destroy();
        controller = null;
        ticker.shutdown();
        assertTrue(ticker.awaitTermination(5, TimeUnit.SECONDS));
    }

    private static void broadcast(String action) {
        // Sends the action with empty content through the app's own broadcast helper, then idles
        // so receivers run.
        ServiceConfig.broadcastIntent(RuntimeEnvironment.getApplication(), action, "");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen side's player service, started from its track list. */
    @Test
    public void twinServiceKeepsOneListAndTheUsersPauseAndStopsOnClose() throws Exception {
        // The real executor runs CmService's timer, so the end of the test can check that it
        // stops.
        ExecutorService ticker = Executors.newSingleThreadExecutor();
        ShadowPausedAsyncTask.overrideExecutor(ticker);
        // Both services share one list object, so CmService sees the same three songs.
        FrmTractList.listSong = FragmentTractList.listSong;
        Intent tap = new Intent(app, CmService.class).putExtra("position song", 2);
        ServiceController<CmService> twin = Robolectric.buildService(CmService.class, tap).create();
        // The first start command uses the tap intent given at build time, and the second one
        // repeats it, like a second tap on the same row.
        twin.startCommand(0, 1);
        twin.withIntent(tap).startCommand(0, 2);
        broadcast("action next");
        assertEquals(0, CmService.position); // wrapped: the list was not appended twice
        // A pause key without a position must leave the position at 0.
        twin.withIntent(mediaButton(KeyEvent.KEYCODE_MEDIA_PAUSE)).startCommand(0, 3);
        assertEquals(0, CmService.position);

        broadcast("action play"); // the user pauses
        // A transient loss followed by a gain must not resume a song the user paused; only the
        // play button resumes it.
        focusHolder().onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        focusHolder().onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertFalse(CmService.cmMediaManager.isPlay());
        broadcast("action play");
        assertTrue(CmService.cmMediaManager.isPlay());
        assertTrue(session(twin.get()).isActive());
        assertEquals(Retrievers.made, Retrievers.released);

        // Close must make the service stop itself. After destroy, the timer thread must end within
        // 5 s.
        broadcast("action close");
        assertTrue(shadowOf(twin.get()).isStoppedBySelf());
        twin.destroy();
        ticker.shutdown();
        assertTrue(ticker.awaitTermination(5, TimeUnit.SECONDS));
    }
}
