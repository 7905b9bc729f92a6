/*
 * Plays music in the background as a media browser service. A start intent picks a song from the
 * shared list and starts it through the static MyMediaManager, attaches equalizer, bass,
 * virtualizer and reverb effects to its audio session, and publishes a foreground notification and
 * lock-screen metadata. Notification buttons send package-local broadcasts to broadcastReceiver,
 * and media keys reach the MediaSessionCompat callback; both paths funnel into onClickNext,
 * onClickPlay and onClickPrevious, which move the static position index and refresh the
 * notification. A once-a-second AsynTaskTime posts progress over EventBus and advances near the
 * end of a track. The order relied on is onCreate, which builds the session and player, then
 * onStartCommand, whose showNotifi builds the views that onClickPlay and updateNotifi later edit.
 */
package com.music.volumebosster.bassbosster.models.services;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.media.audiofx.Virtualizer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.ResultReceiver;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaButtonReceiver;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.music.volumebosster.bassbosster.R;
import com.music.volumebosster.bassbosster.frmtpage.FrmTractList;
import com.music.volumebosster.bassbosster.frmtpage.frmt_mng_eq.FrmtEqualizerManager;
import com.music.volumebosster.bassbosster.models.EqualizerBandLevel;
import com.music.volumebosster.bassbosster.models.EvenBusService;
import com.music.volumebosster.bassbosster.models.Song;
import com.music.volumebosster.bassbosster.screen.MainScreen;
import com.music.volumebosster.bassbosster.service.MyMediaManager;
import com.music.volumebosster.bassbosster.service.MyService;
import com.music.volumebosster.bassbosster.service.RemoteReceiver;
import com.music.volumebosster.bassbosster.volumeutils.UntilVolume;
import com.music.volumebosster.bassbosster.volumeutils.VolumeApplication;
import com.music.volumebosster.bassbosster.volumeutils.VolumeMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds one media session, one notification and one set of audio effects at a time; each rebuild
 * replaces the field that held the previous object.
 */
public class CmService extends MediaBrowserServiceCompat {
    /**
     * Serves as the notification id and, turned into the string "10000", as the Android O channel
     * id, so notify, startForeground and the channel deleted on close all refer to the same value.
     */
    private static final int ID_NOTIFI = 10000;
    /**
     * Set after a focus loss paused playback. MyMediaManager clears MyService.AUTOPLAY on start,
     * pause and stop, so that flag is the one that gates resuming when focus returns.
     */
    public static boolean AUTOPLAY = true;
    /**
     * Created in onCreate and read statically elsewhere; every playback action in this class goes
     * through this one instance, so it must exist before onStartCommand, the receiver or the timer
     * use it.
     */
    public static MyMediaManager cmMediaManager;
    /**
     * Levels for the five equalizer bands, reset to defaults on each start command and replaced by
     * the JSON in the "equalizer_setup" extra when that extra is present.
     */
    private EqualizerBandLevel equalizerSetup;
    /**
     * Index into listSong of the song being played; static so other screens can read it, and each
     * move keeps it between 0 and size minus one as long as the list is not empty.
     */
    public static int position;
    /**
     * Set true when the notification's close button tears the service down, and set false again on
     * each start command.
     */
    public static boolean CLOSENOTIFI;
    /**
     * Gates clickNotifi: only when true does a tap on the notification body open MainScreen.
     */
    public static boolean CANCLICKNOTIFI;
    /**
     * Snapshot of FrmTractList.listSong copied on each start command, so changes to that list are
     * not seen here until the next start.
     */
    private ArrayList<Song> listSong = new ArrayList<>();
    /**
     * Collapsed and expanded notification layouts built in showNotifi; updateNotifi and
     * onClickPlay edit them in place and re-post status to make the changes visible.
     */
    private RemoteViews views, bigViews;
    private Notification status;
    private MediaSessionCompat mediaSession;
    private AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener;
    private int resultAudioChange;
    private Equalizer equalizerMedia;
    private BassBoost bassBoost;
    private Virtualizer virtualizer;
    private PresetReverb reverb;
    /**
     * At most one timer task runs, because onStartCommand creates it only when null and onDestroy
     * cancels and clears it.
     */
    private AsynTaskTime asynTaskTime;
    private NotificationChannel notificationChannel;
    private NotificationManager notificationmanager;
    private NotificationCompat.Builder compatStatus;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With no intent there is no start data to act on, so nothing is played.
        if (intent == null) return START_NOT_STICKY;
        equalizerSetup = new EqualizerBandLevel();
        listSong.clear();
        listSong.addAll(FrmTractList.listSong);
        // getExtras() must be non-null here: every start intent is expected to carry a bundle, and
        // a missing one throws before anything plays.
        if (intent.getExtras().getString("equalizer_setup") != null) {
            equalizerSetup = VolumeApplication.getGson().fromJson(intent.getExtras().getString("equalizer_setup"), EqualizerBandLevel.class);
        }
        // The "position song" extra indexes listSong. Without it, as in a media-button intent, the
        // current position is kept.
        position = intent.getIntExtra("position song", position);
        // nên xử lý extra intent cẩn thận vì có thể null
        String act = intent.getStringExtra("action next");
        // The "action next" extra chooses between moving through the list and playing the song at
        // position as it stands; only the plain play branch attaches the audio effects.
        if ("next".equals(act)) {
            onClickNext();
        } else if ("previous".equals(act)) {
            onClickPrevious();
        } else {
            // Plays listSong at position; an empty list or a position past the end throws
            // IndexOutOfBoundsException here.
            cmMediaManager.creatSong(listSong.get(position));
            cmMediaManager.start();
            // Effects bind to the player's audio session id, so they can be created only once the
            // player exists; priority 0 is passed to each effect constructor.
            if (cmMediaManager.getMediaPlayer()!=null){
                try {
                    equalizerMedia = new Equalizer(0, cmMediaManager.getMediaPlayer().getAudioSessionId());
                    // The "equalizer_turn" preference decides whether the equalizer is active; the
                    // band levels below are written even when it is disabled.
                    if (VolumeApplication.getSharedPreferences().getBoolean("equalizer_turn", false)) {
                        equalizerMedia.setEnabled(true);
                    } else {
                        equalizerMedia.setEnabled(false);
                    }
                    // Band indexes 0 to 4 take getBand1 through getBand5 in order; any exception
                    // from an effect call lands in the catch below, which leaves the effects after
                    // it unconfigured while playback continues.
                    equalizerMedia.setBandLevel((short) 0, equalizerSetup.getBand1());
                    equalizerMedia.setBandLevel((short) 1, equalizerSetup.getBand2());
                    equalizerMedia.setBandLevel((short) 2, equalizerSetup.getBand3());
                    equalizerMedia.setBandLevel((short) 3, equalizerSetup.getBand4());
                    equalizerMedia.setBandLevel((short) 4, equalizerSetup.getBand5());

                    bassBoost = new BassBoost(0, cmMediaManager.getMediaPlayer().getAudioSessionId());
                    bassBoost.setEnabled(true);
                    // Strength comes from the "bass_boost" preference, default 0; the platform
                    // BassBoost accepts strengths from 0 to 1000.
                    bassBoost.setStrength((short) VolumeApplication.getSharedPreferences().getInt("bass_boost", 0));

                    virtualizer = new Virtualizer(0, cmMediaManager.getMediaPlayer().getAudioSessionId());
                    virtualizer.setEnabled(true);
                    // Strength comes from the "virtualizer" preference, default 0, in the platform
                    // range of 0 to 1000.
                    virtualizer.setStrength((short) VolumeApplication.getSharedPreferences().getInt("virtualizer", 0));

                    reverb = new PresetReverb(0, cmMediaManager.getMediaPlayer().getAudioSessionId());
                    reverb.setEnabled(true);
                    // The preset number is stored under "reverb"; the default 0 is
                    // PresetReverb.PRESET_NONE.
                    reverb.setPreset((short) VolumeApplication.getSharedPreferences().getInt("reverb", 0));
                } catch (Exception e) {

                }
            }
        }
        // The progress timer is started once per service lifetime, not once per start command.
        if (asynTaskTime==null){
            asynTaskTime = new AsynTaskTime();
            asynTaskTime.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        // Clearing the close flag marks the notification as live again after an earlier close.
        CmService.CLOSENOTIFI = false;
        // Listeners get a start event and then the Song object itself, in that order.
        EventBus.getDefault().post(new EvenBusService("start services", ""));
        EventBus.getDefault().post(listSong.get(position));
        // showNotifi builds the notification views and registers broadcastReceiver; onClickPlay,
        // updateNotifi and onDestroy all depend on that having happened.
        showNotifi(getApplicationContext(), listSong.get(position));
        setLockScreen(listSong.get(position));
        // A media button intent carries a key event that handleIntent forwards to mediaSession's
        // callback; other intents are left alone.
        MediaButtonReceiver.handleIntent(mediaSession, intent);
        return START_NOT_STICKY;
    }

    /**
     * Defers to MediaBrowserServiceCompat, which supplies the binder for media browser clients.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    /**
     * Rebuilds the media session from scratch and requests audio focus; called from onCreate and
     * each time onClickPlay resumes playback.
     */
    public void initMediaCompat() {
        // The earlier session is released and its focus listener abandoned first, so only one
        // session and one focus request belong to this service at a time.
        if (mediaSession != null) {
            mediaSession.release();
            ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(onAudioFocusChangeListener);
        }
        // Media buttons for this session are routed to RemoteReceiver.
        ComponentName mediaButtonReceiver = new ComponentName(getPackageName(), RemoteReceiver.class.getName());
        mediaSession = new MediaSessionCompat(CmService.this, "PlayerService", mediaButtonReceiver, null);
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mediaSession.setCallback(mMediaSessionCallBack);
        // The state published last is what controllers see; every builder here advertises
        // play-pause, next and previous so headset and lock-screen controls reach
        // mMediaSessionCallBack.
        mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                .setState(PlaybackStateCompat.STATE_PAUSED, 0, 0).setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS).build());
        if (mediaSession.getController().getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING) {
            mediaSession.setPlaybackState(new PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_PAUSED, 0, 0).setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS).build());
        } else {
            mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                    .setState(PlaybackStateCompat.STATE_PLAYING, 0, 1).setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS).build());
        }
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Each rebuild replaces the listener; the old one was abandoned above, so the system holds
        // only this one.
        onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {

            @Override
            public void onAudioFocusChange(int focusChange) {
                switch (focusChange) {
                    // On regaining focus, playback resumes only if MyService.AUTOPLAY says an
                    // earlier loss paused it, and volume returns to full after any duck;
                    // cmMediaManager is still null during onCreate's first call, hence the check.
                    case AudioManager.AUDIOFOCUS_GAIN:
                        if (cmMediaManager != null) {
                            if (MyService.AUTOPLAY) {
                                if (!cmMediaManager.isPlay()) {

                                    onClickPlay();
                                }
                                cmMediaManager.setVolume(1.0f, 1.0f);
                            }
                        }
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS:
                        // A permanent or transient loss while playing pauses through onClickPlay,
                        // which toggles, and only then sets MyService.AUTOPLAY; setting it before
                        // the pause would be undone, since pausing clears it.
                        if (cmMediaManager.isPlay()) {
                            onClickPlay();
                            MyService.AUTOPLAY = true;
                        }
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        if (cmMediaManager.isPlay()) {
                            onClickPlay();
                            MyService.AUTOPLAY = true;
                        }
                        break;
                    // Ducking lowers both channels to 0.3 of full volume instead of pausing; the
                    // gain case restores 1.0.
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                        if (cmMediaManager != null) {
                            cmMediaManager.setVolume(0.3f, 0.3f);
                        }
                        break;
                }
            }
        };
        // Focus is requested on the music stream as a permanent gain.
        resultAudioChange = audioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * Publishes the song's artist, album, title, duration and, when the file has embedded art, the
     * decoded picture as session metadata for lock screens and controllers; marking the session
     * active lets it receive media buttons.
     */
    public void setLockScreen(Song mSong) {
        byte[] bytes = VolumeMedia.getAlbumart(mSong.getData(), getApplicationContext());

        // Without album-art bytes the metadata is built with no picture.
        if (bytes != null) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPurgeable = true;
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);

            mediaSession.setMetadata(new MediaMetadataCompat.Builder().putString(MediaMetadataCompat.METADATA_KEY_ARTIST, mSong.getArctis()).putString(MediaMetadataCompat.METADATA_KEY_ALBUM, mSong.getAlbum()).putString(MediaMetadataCompat.METADATA_KEY_TITLE, mSong.getTitle()).putLong(MediaMetadataCompat.METADATA_KEY_DURATION, mSong.getDuration()).putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options)).build());
        } else {
            mediaSession.setMetadata(new MediaMetadataCompat.Builder().putString(MediaMetadataCompat.METADATA_KEY_ARTIST, mSong.getArctis()).putString(MediaMetadataCompat.METADATA_KEY_ALBUM, mSong.getAlbum()).putString(MediaMetadataCompat.METADATA_KEY_TITLE, mSong.getTitle()).putLong(MediaMetadataCompat.METADATA_KEY_DURATION, mSong.getDuration()).build());
        }
        mediaSession.setActive(true);
    }

    /**
     * Maps a state to the actions it allows: pause when playing, play otherwise, with play-pause,
     * next and previous always offered; position is reported as unknown and speed as 0.
     */
    private void setMediaPlaybackState(int state) {
        PlaybackStateCompat.Builder playbackstateBuilder = new PlaybackStateCompat.Builder();
        if (state == PlaybackStateCompat.STATE_PLAYING) {
            playbackstateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS);
        } else {
            playbackstateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS);
        }

        playbackstateBuilder.setState(state, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 0);
        mediaSession.setPlaybackState(playbackstateBuilder.build());
    }

    /**
     * Transport controls for the session; each handler publishes the session state first and then
     * calls the same methods as the notification buttons.
     */
    private MediaSessionCompat.Callback mMediaSessionCallBack = new MediaSessionCompat.Callback() {

        @Override
        public void onPlay() {
            super.onPlay();
            // Playback starts only after focus is granted; a refused request leaves the state and
            // the player unchanged.
            if (!successfullyRetrievedAudioFocus()) {
                return;
            }
            mediaSession.setActive(true);
            setMediaPlaybackState(PlaybackStateCompat.STATE_PLAYING);
            // onClickPlay toggles, so it is called only when the player is not already playing;
            // onPause uses the opposite check.
            if (!cmMediaManager.isPlay()) onClickPlay();
        }

        @Override
        public void onPause() {
            super.onPause();
            setMediaPlaybackState(PlaybackStateCompat.STATE_PAUSED);
            if (cmMediaManager.isPlay()) onClickPlay();
        }

        @Override
        public void onSkipToNext() {
            super.onSkipToNext();
            mediaSession.setActive(true);
            setMediaPlaybackState(PlaybackStateCompat.STATE_PLAYING);
            // Skipping reuses onClickNext, so media keys get the same wrap-around and replay or
            // shuffle behaviour as the notification button.
            onClickNext();
        }

        @Override
        public void onSkipToPrevious() {
            super.onSkipToPrevious();
            mediaSession.setActive(true);
            setMediaPlaybackState(PlaybackStateCompat.STATE_PLAYING);
            onClickPrevious();
        }

        // The remaining overrides only call the base class, so play-by-id, custom commands and
        // seeking from the session have no effect here.
        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            super.onPlayFromMediaId(mediaId, extras);
        }

        @Override
        public void onCommand(String command, Bundle extras, ResultReceiver cb) {
            super.onCommand(command, extras, cb);
        }

        @Override
        public void onSeekTo(long pos) {
            super.onSeekTo(pos);
        }
    };

    /**
     * Requests focus with the current listener; the result is true only for
     * AUDIOFOCUS_REQUEST_GRANTED, so any other answer counts as refused.
     */
    private boolean successfullyRetrievedAudioFocus() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int result = audioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    @Nullable
    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
        // Only this app's own package may browse; returning null refuses the connection from any
        // other caller.
        if (TextUtils.equals(clientPackageName, getPackageName())) {
            return new BrowserRoot(getString(R.string.app_name), null);
        }

        return null;
    }

    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        // No browsable children are offered; the result is sent at once with null.
        result.sendResult(null);
    }

    public CmService() {
    }

    @Override
    public void onDestroy() {
        // Teardown order: stop the player, unregister broadcastReceiver, then cancel the timer so
        // it cannot start another song, give up focus, and release the session last.
        cmMediaManager.stop();
        unregisterReceiver(broadcastReceiver);
        if (asynTaskTime!=null){
            asynTaskTime.cancel(true);
            asynTaskTime = null;
        }

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(onAudioFocusChangeListener);

        mediaSession.release();
        super.onDestroy();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The session and focus listener come first; the listener tolerates cmMediaManager being
        // null until the next line creates it.
        initMediaCompat();

        cmMediaManager = new MyMediaManager(getApplicationContext());
        // Live changes from the equalizer screen: each callback builds a new effect on the current
        // player's audio session with the values passed in, and does nothing while no player
        // exists.
        FrmtEqualizerManager.setOnChangeEqualizer(new FrmtEqualizerManager.OnChangeEqualizer() {
            @Override
            public void changeEqualizer(short band1, short band2, short band3, short band4, short band5) {
                try {
                    if (cmMediaManager.getMediaPlayer() != null) {
                        equalizerMedia = new Equalizer(0, cmMediaManager.getMediaPlayer().getAudioSessionId());
                        if (VolumeApplication.getSharedPreferences().getBoolean("equalizer_turn", false)) {
                            equalizerMedia.setEnabled(true);
                        } else {
                            equalizerMedia.setEnabled(false);
                        }
                        equalizerMedia = new Equalizer(0, cmMediaManager.getMediaPlayer().getAudioSessionId());
                        equalizerMedia.setEnabled(true);
                        // band1 to band5 go to band indexes 0 to 4, matching onStartCommand.
                        equalizerMedia.setBandLevel((short) 0, band1);
                        equalizerMedia.setBandLevel((short) 1, band2);
                        equalizerMedia.setBandLevel((short) 2, band3);
                        equalizerMedia.setBandLevel((short) 3, band4);
                        equalizerMedia.setBandLevel((short) 4, band5);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void changeBass(int strength) {
                Log.e("Bass", "" + strength);
                if (cmMediaManager.getMediaPlayer() != null) {
                    // The int strength is cast to short; the platform accepts 0 to 1000.
                    bassBoost = new BassBoost(0, cmMediaManager.getMediaPlayer().getAudioSessionId());
                    bassBoost.setEnabled(true);
                    bassBoost.setStrength((short) strength);
                }
            }


            @Override
            public void changeVirtualizer(int strength) {
                Log.e("Virtualizer", "" + strength);
                if (cmMediaManager.getMediaPlayer() != null) {

                    virtualizer = new Virtualizer(0, cmMediaManager.getMediaPlayer().getAudioSessionId());
                    virtualizer.setEnabled(true);
                    virtualizer.setStrength((short) strength);
                }
            }

            @Override
            public void changeReverb(short preset) {
                // A preset the device rejects is caught, and playback goes on unchanged.
                if (cmMediaManager.getMediaPlayer() != null) {
                    try {
                        reverb = new PresetReverb(0, cmMediaManager.getMediaPlayer().getAudioSessionId());
                        reverb.setEnabled(true);
                        reverb.setPreset(preset);
                    } catch (Exception e) {

                    }
                }
            }
        });
        PowerManager mgr = (PowerManager) getSystemService(Context.POWER_SERVICE);

        PowerManager.WakeLock wakeLock = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
        wakeLock.setReferenceCounted(false);
    }

    /**
     * Handles the package-local broadcasts fired by the notification's PendingIntents, plus "seek
     * to seerBar"; it is registered in showNotifi, so nothing arrives before the first
     * notification.
     */
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "action next":
                    onClickNext();
                    break;
                case "action play":
                    onClickPlay();
                    break;
                case "action previous":
                    onClickPrevious();
                    break;
                // Close sets CLOSENOTIFI, removes the foreground notification, deletes the O
                // channel so the next showNotifi recreates it, informs listeners and stops the
                // service, whose onDestroy then stops the player.
                case "action close":
                    CmService.CLOSENOTIFI = true;
                    stopForeground(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        notificationmanager.deleteNotificationChannel("" + ID_NOTIFI);
                    }
                    EventBus.getDefault().post(new EvenBusService("close notification", ""));
                    stopSelf();
                    break;
                case "action click notification":
                    clickNotifi(getApplicationContext());
                    break;
                case "seek to seerBar":
                    // The seek target travels as a string extra keyed by the action name itself;
                    // Integer.parseInt throws NumberFormatException when that value is missing or
                    // not numeric.
                    int seekPosition = Integer.parseInt(intent.getStringExtra(intent.getAction()));
                    cmMediaManager.seekTo(seekPosition);
                    break;
                default:
            }
        }
    };

    @SuppressLint("NewApi")
    public void showNotifi(Context context, Song song) {
        views = new RemoteViews(getPackageName(), R.layout.view_notifi);
        bigViews =  new RemoteViews(getPackageName(), R.layout.view_notifi_big);
        // Both layouts start with the pause icon because showNotifi runs right after playback has
        // started.
        views.setTextViewText(R.id.tvNotifiName, song.getTitle().toString());
        views.setTextViewText(R.id.tvNotifiArctis, song.getArctis().toString());
        views.setImageViewResource(R.id.imNotifiPlay, R.mipmap.ic_pause_notify);

        bigViews.setTextViewText(R.id.tvNotifiName, song.getTitle().toString());
        bigViews.setTextViewText(R.id.tvNotifiArctis, song.getArctis().toString());
        bigViews.setImageViewResource(R.id.imNotifiPlay, R.mipmap.ic_pause_notify);
        byte[] bytes = VolumeMedia.getAlbumart(song.getData(), getApplicationContext());
        // Embedded art is decoded once and shared by both layouts; without it, each layout gets
        // its own placeholder image size.
        if (bytes != null) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPurgeable = true;
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            bigViews.setImageViewBitmap(R.id.imNotifiAvata, bitmap);
            views.setImageViewBitmap(R.id.imNotifiAvata, bitmap);
        } else {
            bigViews.setImageViewResource(R.id.imNotifiAvata, R.mipmap.ic_music);
            views.setImageViewResource(R.id.imNotifiAvata, R.mipmap.ic_music_small);
        }

        // All five intents share request code 157 but differ in action, and PendingIntent matching
        // compares actions, so each button keeps its own intent; setPackage keeps the broadcast
        // inside this app.
        PendingIntent pendingIntentNext = PendingIntent.getBroadcast(context, 157, new Intent("action next").setPackage(getPackageName()), 0);
        PendingIntent pendingIntentPrevious = PendingIntent.getBroadcast(context, 157, new Intent("action previous").setPackage(getPackageName()), 0);
        PendingIntent pendingIntentPlay = PendingIntent.getBroadcast(context, 157, new Intent("action play").setPackage(getPackageName()), 0);
        PendingIntent pendingIntentClose = PendingIntent.getBroadcast(context, 157, new Intent("action close").setPackage(getPackageName()), 0);
        PendingIntent pendingIntentClick = PendingIntent.getBroadcast(context, 157, new Intent("action click notification").setPackage(getPackageName()), 0);

        views.setOnClickPendingIntent(R.id.imNotifiNext, pendingIntentNext);
        bigViews.setOnClickPendingIntent(R.id.imNotifiNext, pendingIntentNext);

        views.setOnClickPendingIntent(R.id.imNotifiPlay, pendingIntentPlay);
        bigViews.setOnClickPendingIntent(R.id.imNotifiPlay, pendingIntentPlay);

        views.setOnClickPendingIntent(R.id.imNotifiPrevious, pendingIntentPrevious);
        bigViews.setOnClickPendingIntent(R.id.imNotifiPrevious, pendingIntentPrevious);

        views.setOnClickPendingIntent(R.id.imCloseNotifi, pendingIntentClose);
        bigViews.setOnClickPendingIntent(R.id.imCloseNotifi, pendingIntentClose);

        views.setOnClickPendingIntent(R.id.loMainNotifi, pendingIntentClick);
        bigViews.setOnClickPendingIntent(R.id.loMainNotifi, pendingIntentClick);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action next");
        intentFilter.addAction("action previous");
        intentFilter.addAction("action play");
        intentFilter.addAction("action close");
        intentFilter.addAction("action click notification");
        intentFilter.addAction("seek to seerBar");
        // Unregistering first keeps a repeated call from registering the receiver twice; on the
        // first call nothing is registered yet, and the exception is ignored.
        try {
            unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {

        }
        // From TIRAMISU on, the receiver is registered with the RECEIVER_NOT_EXPORTED flag through
        // the three-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver, intentFilter);
        }

        // From API 16 a platform Notification is built and its fields set directly; older versions
        // use NotificationCompat and a plain notify without foreground status.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                status = new Notification.Builder(getApplicationContext(),""+ID_NOTIFI).build();
            }else {
                status = new Notification.Builder(getApplicationContext()).build();
            }
            // contentView and bigContentView carry the custom layouts, and FLAG_ONGOING_EVENT
            // keeps the user from swiping the notification away.
            status.contentView = views;
            status.bigContentView = bigViews;
            status.flags = Notification.FLAG_ONGOING_EVENT;
            status.icon = R.mipmap.ic_play;
            status.visibility = Notification.VISIBILITY_PUBLIC;

            // On O and later the channel id must match the builder's, here "10000"; the channel is
            // high importance but silent, without lights or vibration, and visible on the lock
            // screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                notificationChannel = new NotificationChannel(""+ID_NOTIFI, "NOTIFICATION_CHANNEL_NAME", importance);
                notificationChannel.enableLights(false);
                notificationChannel.enableVibration(false);
                notificationChannel.setSound(null, null);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationmanager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                notificationmanager.createNotificationChannel(notificationChannel);
                notificationmanager.notify(ID_NOTIFI, status);
                startForeground(ID_NOTIFI, status);
            } else  {
                startForeground(ID_NOTIFI, status);
            }
        } else {
            compatStatus = new NotificationCompat.Builder(getApplicationContext()).
                    setTicker("Volumebooster").setContent(views).setOngoing(true).setVisibility(Notification.VISIBILITY_PUBLIC);
            getApplication();
            notificationmanager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationmanager.notify(ID_NOTIFI, compatStatus.build());
        }
    }

    /**
     * Opens MainScreen with the current song only when CANCLICKNOTIFI is set, with NEW_TASK
     * because the start comes from the service context; ACTION_CLOSE_SYSTEM_DIALOGS is sent either
     * way to close the notification shade.
     */
    private void clickNotifi(Context context) {
        if (CmService.CANCLICKNOTIFI) {
            Intent i = new Intent(context, MainScreen.class);
            i.putExtra("open app from notification",listSong.get(position));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
        Intent it = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.sendBroadcast(it);

    }

    /**
     * Reuses the views, bigViews and status that showNotifi built. Re-posting status shows the
     * mutated RemoteViews.
     */
    public void updateNotifi(Song song) {
        // Lock-screen metadata is refreshed before the views check, so it follows the song even
        // when no notification exists yet.
        setLockScreen(song);
        // A service started fresh with next or previous has no notification yet; the start
        // command shows it after the move.
        if (views == null) return;
        // Text and the pause icon are reset because a song change always starts playback.
        views.setTextViewText(R.id.tvNotifiName, song.getTitle().toString());
        views.setTextViewText(R.id.tvNotifiArctis, song.getArctis().toString());
        views.setImageViewResource(R.id.imNotifiPlay, R.mipmap.ic_pause_notify);

        bigViews.setTextViewText(R.id.tvNotifiName, song.getTitle().toString());
        bigViews.setTextViewText(R.id.tvNotifiArctis, song.getArctis().toString());
        bigViews.setImageViewResource(R.id.imNotifiPlay, R.mipmap.ic_pause_notify);

        byte[] bytes = VolumeMedia.getAlbumart(song.getData(), getApplicationContext());
        if (bytes != null) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPurgeable = true;
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);

            bigViews.setImageViewBitmap(R.id.imNotifiAvata, bitmap);
            views.setImageViewBitmap(R.id.imNotifiAvata, bitmap);
        } else {
            bigViews.setImageViewResource(R.id.imNotifiAvata, R.mipmap.ic_music);
            views.setImageViewResource(R.id.imNotifiAvata, R.mipmap.ic_music_small);
        }

        // Mutated views become visible by re-posting: through startForeground from API 16,
        // otherwise by rebuilding compatStatus.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            startForeground(ID_NOTIFI, status);
        } else {
            notificationmanager.notify(ID_NOTIFI, compatStatus.build());
        }
        // Listeners receive "play song" and then the Song at position.
        EventBus.getDefault().post(new EvenBusService("play song", ""));
        EventBus.getDefault().post(listSong.get(position));

    }

    /**
     * Picks the next index and plays it. With "replay song" set, position stays put and the
     * current song restarts. With "save random song" set, a random index is drawn until it differs
     * from the current one. Otherwise the index wraps: with 5 songs, position 4 becomes 0 and
     * position 2 becomes 3.
     */
    private void onClickNext() {

        if (UntilVolume.getSetting(this, "replay song") == null) {
            if (UntilVolume.getSetting(this, "save random song") != null) {
                Random random = new Random();
                int randomIndex;
                do {
                    randomIndex = random.nextInt(listSong.size());
                } while (randomIndex == position && listSong.size() > 1);
                position = randomIndex;
            } else {
                if (position == listSong.size() - 1) {
                    position = 0;
                } else position++;
            }
        }
        // updateNotifi after the start refreshes both the lock screen and the notification for the
        // new song.
        cmMediaManager.creatSong(listSong.get(position));
        cmMediaManager.start();
        updateNotifi(listSong.get(position));
    }

    /**
     * Toggles playback: pauses when playing, otherwise rebuilds the session and resumes, then
     * re-posts the notification. It edits bigViews and views, so showNotifi must have run first.
     */
    private void onClickPlay() {
        // Pausing swaps in the play icon and posts "pause song"; on API 15 and below a compat
        // play-pause action built from a media button intent is added.
        if (cmMediaManager.isPlay()) {
            cmMediaManager.pause();
            EventBus.getDefault().post(new EvenBusService("pause song", ""));
            bigViews.setImageViewResource(R.id.imNotifiPlay, R.mipmap.ic_play_notify);
            views.setImageViewResource(R.id.imNotifiPlay, R.mipmap.ic_play_notify);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                compatStatus.addAction(new NotificationCompat.Action(R.mipmap.ic_play_notify, "Pause", MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_PLAY_PAUSE)));
            }

        } else {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                compatStatus.addAction(new NotificationCompat.Action(R.mipmap.ic_play_notify, "Play", MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_PLAY_PAUSE)));
            }
            // Resuming rebuilds the media session, publishes the song to it and requests focus
            // again before the player starts.
            initMediaCompat();
            setLockScreen(listSong.get(position));
            // Listeners get "play song" and the icons switch back to pause before the player
            // starts.
            EventBus.getDefault().post(new EvenBusService("play song", ""));
            bigViews.setImageViewResource(R.id.imNotifiPlay, R.mipmap.ic_pause_notify);
            views.setImageViewResource(R.id.imNotifiPlay, R.mipmap.ic_pause_notify);
            cmMediaManager.start();
        }
        // Re-posting status makes the icon swap visible.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            startForeground(ID_NOTIFI, status);
        } else {
            notificationmanager.notify(ID_NOTIFI, compatStatus.build());
        }
    }

    /**
     * Steps back one place with wrap-around: with 5 songs, position 0 becomes 4 and position 3
     * becomes 2. Unlike onClickNext, the replay and random settings play no part.
     */
    private void onClickPrevious() {
        if (CmService.position == 0) {
            CmService.position = listSong.size() - 1;
        } else {
            CmService.position--;
        }
        cmMediaManager.creatSong(listSong.get(CmService.position));
        cmMediaManager.start();
        updateNotifi(listSong.get(CmService.position));
    }

    // Ticks once a second: reports playback progress and moves to the next song near the end of the track.
    public class AsynTaskTime extends AsyncTask<Void, Void, Void> {

        /**
         * Runs on a pool thread; publishProgress hands each tick to onProgressUpdate on the main
         * thread, where the player and the views are touched.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            while (true) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // cancel(true) in onDestroy interrupts the sleep, which ends the loop.
                    return null;
                }
                publishProgress();
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
            // Advances when fewer than 300 units remain in MyMediaManager's terms: a duration of
            // 180000 and a position of 179800 leave 200, under 300, so onClickNext runs. A track
            // shorter than 300 advances on the first tick.
            if (cmMediaManager.getDuration() - (cmMediaManager.getCurretnDuration()) < 300) {
                onClickNext();
            }
            Log.e("TIME", "" + cmMediaManager.getCurretnDuration());
            // Progress goes out as an EvenBusService whose two strings are the duration and the
            // current position.
            EventBus.getDefault().post(new EvenBusService("" + cmMediaManager.getDuration(), "" + cmMediaManager.getCurretnDuration()));
        }
    }

}
