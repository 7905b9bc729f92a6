/*
 * Plays songs from a list copied from FragmentTractList, attaches audio effects to each new
 * player, and keeps a media session for transport controls, focus handling and lock-screen
 * metadata. onCreate builds the session and the static player manager and registers the equalizer
 * callbacks. Each start command then reads its extras, picks or moves to a song, starts a
 * once-per-second ticker, posts EventBus events, shows the foreground notification and publishes
 * the song's metadata. Next, previous, notification buttons, session callbacks and the ticker all
 * change the shared position and player, and reuse the same steps: create the song, start it,
 * rebuild the session, attach effects, refresh the notification. Several flags and the player are
 * public static, so code outside the service can reach them.
 */
package com.music.volumebosster.bassbosster.service;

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
import com.music.volumebosster.bassbosster.activity.MainActivity;
import com.music.volumebosster.bassbosster.volumeutils.VolumeApplication;
import com.music.volumebosster.bassbosster.volumeutils.UntilVolume;
import com.music.volumebosster.bassbosster.contentProvider.MyMedia;
import com.music.volumebosster.bassbosster.fragment.FragmentTractList;
import com.music.volumebosster.bassbosster.fragment.frm_equalizer_manager.FragmentEqualizerManager;
import com.music.volumebosster.bassbosster.models.EqualizerBandLevel;
import com.music.volumebosster.bassbosster.models.EvenBusService;
import com.music.volumebosster.bassbosster.models.Song;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class MyService extends MediaBrowserServiceCompat {

    /**
     * One id is used for every notify and startForeground call, so each post replaces the same
     * notification instead of adding another.
     */
    private static final int ID_NOTIFI = 10000;
    /**
     * Created in onCreate. Every playback path dereferences it, and the focus callbacks for loss
     * skip a null check.
     */
    public static MyMediaManager myMediaManager;
    /**
     * Read on AUDIOFOCUS_GAIN to decide whether to resume. Within this service it is only ever set
     * to true, after a focus loss pauses playback.
     */
    public static boolean AUTOPLAY = true;
    /**
     * Index into listSong of the current song. A start command can replace it, and next, previous
     * and the ticker move it.
     */
    public static int position = 0;
    /**
     * Gates whether tapping the notification body opens MainActivity. This service only reads it.
     */
    public static boolean CANCLICKNOTIFI = false;
    /**
     * Copy of FragmentTractList.listSong, refreshed on every start command, so later changes to
     * that list reach the service only through a new start.
     */
    private ArrayList<Song> listSong = new ArrayList<>();
    private NotificationCompat.Builder compatStatus;
    /**
     * Used on API 16 and above. Its content views point at views and bigViews, so editing those
     * views and reposting this object shows the new content.
     */
    private Notification status;
    /**
     * Null until the first showNotifi. updateNotifi checks this to detect that no notification
     * exists yet.
     */
    private RemoteViews views;
    private RemoteViews bigViews;
    private NotificationManager notificationmanager;
    private NotificationChannel notificationChannel;
    /**
     * Cleared on each start command and set when the close action is received.
     */
    public static boolean CLOSENOTIFI = false;
    private MediaSessionCompat mediaSession;
    private Equalizer equalizerMedia;
    private BassBoost bassBoost;
    private PresetReverb reverb;
    private Virtualizer virtualizer;
    /**
     * Band levels for the five equalizer bands, applied to each new player by setUpEffects.
     * Equalizer changes from the UI overwrite them.
     */
    private EqualizerBandLevel equalizerSetup;
    private int resultAudioChange;
    /**
     * Replaced on every initMediaCompat call. The listener abandoned there is always the previous
     * one, so focus is released before the new request.
     */
    private AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener;
    /**
     * The single progress ticker. It is created on the first start command and cancelled only in
     * onDestroy.
     */
    private AsynTaskTime asynTaskTime;

    @Override
    public IBinder onBind(Intent intent) {
        // Delegating to the base class keeps the media browser binding, so MediaBrowserCompat
        // clients can connect through onGetRoot.
        return super.onBind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is ignored. START_NOT_STICKY asks the system not to recreate the service
        // after it is killed.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        // Reset to defaults first, so a start without the equalizer_setup extra does not keep the
        // levels from an earlier start.
        equalizerSetup = new EqualizerBandLevel();
        listSong.clear();
        listSong.addAll(FragmentTractList.listSong);
        // The extra holds the band levels as JSON, parsed with the app's shared Gson into an
        // EqualizerBandLevel.
        if (intent.getExtras().getString("equalizer_setup") != null) {
            equalizerSetup = VolumeApplication.getGson().fromJson(intent.getExtras().getString("equalizer_setup"), EqualizerBandLevel.class);
        }
        // Without "position song", as in a media-button intent, the current position is kept.
        position = intent.getIntExtra("position song", position);
        // With "next" or "previous", the move methods change position and start the song
        // themselves. Otherwise the song at position plays directly. For example, sequential mode
        // with position 3 and "next" plays index 4.
        String nextOrPrevious = intent.getStringExtra("action next");
        if ("next".equals(nextOrPrevious)) {
            onClickNext();
        } else {
            if ("previous".equals(nextOrPrevious)) {
                onClickPrevious();
            } else {
                // Order matters: creatSong makes the new player, and setUpEffects needs that
                // player's audio session id. Session rebuild and focus request come between the
                // two.
                myMediaManager.creatSong(listSong.get(position));
                myMediaManager.start();
                initMediaCompat();
                setUpEffects();
            }
        }
        // Only the first start command creates the ticker, so repeated starts do not run several
        // loops that would each skip songs.
        if (asynTaskTime == null) {
            asynTaskTime = new AsynTaskTime();
            asynTaskTime.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        CLOSENOTIFI = false;
        // Listeners get a "start service" event, then the Song object itself as a separate event.
        EventBus.getDefault().post(new EvenBusService("start service", ""));
        EventBus.getDefault().post(listSong.get(position));
        // showNotifi registers the broadcast receiver and puts the service in the foreground.
        // setLockScreen then publishes the same song to the session.
        showNotifi(getApplicationContext(), listSong.get(position));
        setLockScreen(listSong.get(position));
        // Forwards a media-button key event carried by the intent to the session callback. For
        // other intents this call does nothing.
        MediaButtonReceiver.handleIntent(mediaSession, intent);
        return START_NOT_STICKY;
    }


    /**
     * Attaches the equalizer, bass boost, virtualizer and reverb to the current player's audio
     * session, with the levels set last. Each new song has a new session, so this runs after
     * each one starts.
     */
    private void setUpEffects() {
        // Without a player there is no session id to attach to, so no effect is created.
        if (myMediaManager.getMediaPlayer() != null) {
            try {
                // Priority 0 with the player's session id binds the equalizer to this song only. A
                // new player needs a new Equalizer.
                equalizerMedia = new Equalizer(0, myMediaManager.getMediaPlayer().getAudioSessionId());
                // The saved "equalizer_turn" switch decides whether the equalizer is on. Band
                // levels are set either way, so turning it on later uses them.
                if (VolumeApplication.getSharedPreferences().getBoolean("equalizer_turn", false)) {
                    equalizerMedia.setEnabled(true);
                } else {
                    equalizerMedia.setEnabled(false);
                }
                // Bands are indexed 0 to 4, so the device equalizer needs at least five bands for
                // all of these to apply.
                equalizerMedia.setBandLevel((short) 0, equalizerSetup.getBand1()); //set band 1
                equalizerMedia.setBandLevel((short) 1, equalizerSetup.getBand2()); //set band 2
                equalizerMedia.setBandLevel((short) 2, equalizerSetup.getBand3()); //set band 3
                equalizerMedia.setBandLevel((short) 3, equalizerSetup.getBand4()); //set band 4
                equalizerMedia.setBandLevel((short) 4, equalizerSetup.getBand5()); //set band 5

                // Bass boost and virtualizer are always enabled. A saved strength of 0, the
                // default, leaves them at no audible effect.
                bassBoost = new BassBoost(0, myMediaManager.getMediaPlayer().getAudioSessionId());
                bassBoost.setEnabled(true);
                bassBoost.setStrength((short) VolumeApplication.getSharedPreferences().getInt("bass_boost", 0));

                virtualizer = new Virtualizer(0, myMediaManager.getMediaPlayer().getAudioSessionId());
                virtualizer.setEnabled(true);
                virtualizer.setStrength((short) VolumeApplication.getSharedPreferences().getInt("virtualizer", 0));

                // The reverb preset is read from preferences as an int and narrowed to short. The
                // default 0 is PresetReverb.PRESET_NONE.
                reverb = new PresetReverb(0, myMediaManager.getMediaPlayer().getAudioSessionId());
                reverb.setEnabled(true);
                reverb.setPreset((short) VolumeApplication.getSharedPreferences().getInt("reverb", 0));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Releases any earlier session and abandons its focus before making a new one. This runs on
     * create, play, next, previous and resume, and each run requests focus again.
     */
    public void initMediaCompat() {
        if (mediaSession != null) {
            mediaSession.release();
            ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(onAudioFocusChangeListener);
        }
        // RemoteReceiver is the component registered for media buttons while this session is
        // active.
        ComponentName mediaButtonReceiver = new ComponentName(getPackageName(), RemoteReceiver.class.getName());
        mediaSession = new MediaSessionCompat(this, "PlayerService", mediaButtonReceiver, null);
        // Both flags are needed for the session to receive hardware media buttons and controller
        // transport commands.
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mediaSession.setCallback(mMediaSessionCallBack);

        // Every state set in this method offers only play/pause, next and previous.
        mediaSession.setPlaybackState(new PlaybackStateCompat.Builder().
                setState(PlaybackStateCompat.STATE_PAUSED, 0, 0)
                .setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE |
                        PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                        PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS).build());

        if (mediaSession.getController().getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING) {
            mediaSession.setPlaybackState(
                    new PlaybackStateCompat.Builder()
                            .setState(PlaybackStateCompat.STATE_PAUSED, 0, 0)
                            .setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE |
                                    PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                                    PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
                            .build());

        } else {
            mediaSession.setPlaybackState(
                    new PlaybackStateCompat.Builder()
                            .setState(PlaybackStateCompat.STATE_PLAYING, 0, 1)
                            .setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE |
                                    PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                                    PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
                            .build());
        }
        final AudioManager myAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // A new listener is made each time. The one registered with the focus request below is the
        // one the next rebuild or onDestroy abandons.
        onAudioFocusChangeListener =

                new AudioManager.OnAudioFocusChangeListener() {
                    @Override
                    public void onAudioFocusChange(int focusChange) {
                        switch (focusChange) {
                            case AudioManager.AUDIOFOCUS_GAIN:
                                if (myMediaManager != null) {
                                    // Restores full volume after a duck, and resumes only when
                                    // AUTOPLAY allows it.
                                    myMediaManager.setVolume(1.0f, 1.0f);
                                    if (!AUTOPLAY) return;
                                    if (!myMediaManager.isPlay()) onClickPlay();
                                }
                                break;
                            case AudioManager.AUDIOFOCUS_LOSS:
                                // Pausing goes through onClickPlay, which toggles. It is called
                                // only while playing, so it always pauses here. Setting AUTOPLAY
                                // lets a later AUDIOFOCUS_GAIN resume.
                                if (myMediaManager.isPlay()) {
                                    onClickPlay();
                                    AUTOPLAY = true;
                                }
                                break;
                            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                                if (myMediaManager.isPlay()) {
                                    onClickPlay();
                                    AUTOPLAY = true;
                                }

                                break;
                            // Ducking lowers both channels to 30%. The GAIN branch restores them
                            // to 1.0.
                            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:

                                if (myMediaManager != null) {
                                    myMediaManager.setVolume(0.3f, 0.3f);
                                }
                                break;
                        }
                    }
                };
        // Focus is requested for the music stream as a long-term gain.
        resultAudioChange = myAudioManager.requestAudioFocus(onAudioFocusChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

    }

    public void setLockScreen(Song song) {
        // Album art is read from the song's file path. A null result means the song has no
        // embedded art.
        byte[] art = MyMedia.getAlbumart(song.getData(), getApplicationContext());
        // With art, the metadata includes the decoded bitmap for the lock screen. Without art,
        // only artist, album, title and duration are set.
        if (art != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPurgeable = true;
            BitmapFactory.decodeByteArray(art, 0, art.length, options);
            mediaSession.setMetadata(new MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, song.getArctis())
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, song.getAlbum())
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, song.getTitle())
                    .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, song.getDuration())
                    .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART,
                            BitmapFactory.decodeByteArray(art, 0, art.length, options))
                    .build());
        } else {
            mediaSession.setMetadata(new MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, song.getArctis())
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, song.getAlbum())
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, song.getTitle())
                    .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, song.getDuration())
                    .build());
        }
        // An active session is what lock screens and media controllers show and send commands to.
        mediaSession.setActive(true);
    }

    /**
     * Handles transport controls and media buttons. onClickPlay toggles, so play calls it only
     * while paused and pause only while playing.
     */
    private MediaSessionCompat.Callback mMediaSessionCallBack =
            new MediaSessionCompat.Callback() {
                @Override
                public void onPlay() {
                    super.onPlay();
                    // Nothing changes unless focus is granted, so a call in progress keeps the
                    // player paused.
                    if (!successfullyRetrievedAudioFocus()) {
                        return;
                    }
                    mediaSession.setActive(true);
                    setMediaPlaybackState(PlaybackStateCompat.STATE_PLAYING);
                    // Checking isPlay first keeps the toggle from pausing a song that is already
                    // playing.
                    if (!myMediaManager.isPlay()) onClickPlay();
                }

                @Override
                public void onPause() {
                    super.onPause();
                    setMediaPlaybackState(PlaybackStateCompat.STATE_PAUSED);
                    if (myMediaManager.isPlay()) onClickPlay();

                }

                @Override
                public void onSkipToNext() {
                    super.onSkipToNext();
                    // The session is marked playing before the move, because onClickNext always
                    // starts the new song.
                    mediaSession.setActive(true);
                    setMediaPlaybackState(PlaybackStateCompat.STATE_PLAYING);
                    onClickNext();
                }

                @Override
                public void onSkipToPrevious() {
                    super.onSkipToPrevious();
                    mediaSession.setActive(true);
                    setMediaPlaybackState(PlaybackStateCompat.STATE_PLAYING);
                    onClickPrevious();
                }

                // These overrides only call the base class, so media-id play, custom commands and
                // seek from controllers have no effect here.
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
     * Playing adds ACTION_PAUSE and paused adds ACTION_PLAY, so controllers show the matching
     * button. Both keep play/pause, next and previous.
     */
    private void setMediaPlaybackState(int state) {
        PlaybackStateCompat.Builder playbackstateBuilder = new PlaybackStateCompat.Builder();
        if (state == PlaybackStateCompat.STATE_PLAYING) {
            playbackstateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE |
                    PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                    PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS |
                    PlaybackStateCompat.ACTION_PAUSE);
        } else {
            playbackstateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE |
                    PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                    PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS |
                    PlaybackStateCompat.ACTION_PLAY);
        }
        // Position is reported as unknown with speed 0, so controllers do not show a running
        // progress bar from this state.
        playbackstateBuilder.setState(state, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 0);
        mediaSession.setPlaybackState(playbackstateBuilder.build());
    }

    private boolean successfullyRetrievedAudioFocus() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Uses the listener from the latest initMediaCompat, so focus changes reach the current
        // session's handling.
        int result = audioManager.requestAudioFocus(onAudioFocusChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        // Only this app's own package gets a browse root. Any other caller gets null, which
        // refuses its connection.
        if (TextUtils.equals(clientPackageName, getPackageName())) {
            return new BrowserRoot(getString(R.string.app_name), null);
        }
        return null;
    }

    @Override
    public void onLoadChildren(String parentId, Result<List<MediaBrowserCompat.MediaItem>> result) {
        // An empty result is sent at once, so a browsing client sees no media items.
        result.sendResult(null);
    }

    /**
     * Runs when the service stops, also after the close action. broadcastReceiver must already be
     * registered by showNotifi, or unregisterReceiver throws.
     */
    @Override
    public void onDestroy() {
        // Stops playback before the receiver, ticker, focus and session are released.
        myMediaManager.stop();
        unregisterReceiver(broadcastReceiver);
        if (asynTaskTime != null) {
            // cancel(true) interrupts the ticker's sleep, and its loop returns on that interrupt.
            asynTaskTime.cancel(true);
            asynTaskTime = null;
        }
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(onAudioFocusChangeListener);
        mediaSession.release();
        super.onDestroy();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The session and focus request are set up before the player manager exists.
        // myMediaManager is touched only inside focus callbacks.
        initMediaCompat();
        myMediaManager = new MyMediaManager(getApplicationContext());
        // The callback is held statically by FragmentEqualizerManager, so UI changes reach this
        // service's current player directly.
        FragmentEqualizerManager.setOnChangeEqualizer(new FragmentEqualizerManager.OnChangeEqualizer() {
            @Override
            public void changeEqualizer(short band1, short band2, short band3, short band4, short band5) {
                // Each change makes a new Equalizer on the current session instead of reusing
                // equalizerMedia, and the on/off switch is read again each time.
                if (myMediaManager.getMediaPlayer() != null) {
                    equalizerMedia = new Equalizer(0, myMediaManager.getMediaPlayer().getAudioSessionId());
                    if (VolumeApplication.getSharedPreferences().getBoolean("equalizer_turn", false)) {
                        equalizerMedia.setEnabled(true);
                    } else {
                        equalizerMedia.setEnabled(false);
                    }
                    equalizerMedia.setBandLevel((short) 0, band1); //set band 1
                    equalizerMedia.setBandLevel((short) 1, band2); //set band 2
                    equalizerMedia.setBandLevel((short) 2, band3); //set band 3
                    equalizerMedia.setBandLevel((short) 3, band4); //set band 4
                    equalizerMedia.setBandLevel((short) 4, band5); //set band 5
                    // The next song's session gets these levels too.
                    equalizerSetup.setBand1(band1);
                    equalizerSetup.setBand2(band2);
                    equalizerSetup.setBand3(band3);
                    equalizerSetup.setBand4(band4);
                    equalizerSetup.setBand5(band5);
                }
            }

            @Override
            public void changeBass(int strength) {
                Log.e("Bass", "" + strength);
                if (myMediaManager.getMediaPlayer() != null) {
                    // The strength is not stored in this service. setUpEffects for the next song
                    // reads it from the "bass_boost" preference instead.
                    bassBoost = new BassBoost(0, myMediaManager.getMediaPlayer().getAudioSessionId());
                    bassBoost.setEnabled(true);
                    bassBoost.setStrength((short) strength);
                }
            }

            @Override
            public void changeVirtualizer(int strength) {
                Log.e("Virtualizer", "" + strength);
                if (myMediaManager.getMediaPlayer() != null) {
                    // Like bass boost, the strength applies only to the current player. The next
                    // song reads the "virtualizer" preference.
                    virtualizer = new Virtualizer(0, myMediaManager.getMediaPlayer().getAudioSessionId());
                    virtualizer.setEnabled(true);
                    virtualizer.setStrength((short) strength);
                }


            }

            @Override
            public void changeReverb(short preset) {
                if (myMediaManager.getMediaPlayer() != null) {
                    // The preset is passed as a short, and the next song's reverb comes from the
                    // "reverb" preference.
                    reverb = new PresetReverb(0, myMediaManager.getMediaPlayer().getAudioSessionId());
                    reverb.setEnabled(true);
                    reverb.setPreset(preset);
                }

            }
        });

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
        wakeLock.setReferenceCounted(false);
    }

    public void showNotifi(Context context, Song song) {
        // Both layouts get the same title, artist, art and buttons. The play button shows the
        // pause icon, because this runs right after playback starts.
        views = new RemoteViews(getPackageName(), R.layout.layout_notifi);
        bigViews = new RemoteViews(getPackageName(), R.layout.layout_notifi_big);
        views.setTextViewText(R.id.tvNotifiName, song.getTitle().toString());
        views.setTextViewText(R.id.tvNotifiArctis, song.getArctis().toString());
        views.setImageViewResource(R.id.imNotifiPlay, R.mipmap.ic_pause_notify);
        bigViews.setTextViewText(R.id.tvNotifiName, song.getTitle().toString());
        bigViews.setTextViewText(R.id.tvNotifiArctis, song.getArctis().toString());
        bigViews.setImageViewResource(R.id.imNotifiPlay, R.mipmap.ic_pause_notify);

        byte[] art = MyMedia.getAlbumart(song.getData(), getApplicationContext());
        // Decoded art goes into both layouts. Without art, each layout gets its own sized default
        // icon.
        if (art != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPurgeable = true;
            Bitmap bitmap = BitmapFactory.decodeByteArray(art, 0, art.length, options);
            bigViews.setImageViewBitmap(R.id.imNotifiAvata, bitmap);
            views.setImageViewBitmap(R.id.imNotifiAvata, bitmap);
        } else {
            bigViews.setImageViewResource(R.id.imNotifiAvata, R.mipmap.ic_music);
            views.setImageViewResource(R.id.imNotifiAvata, R.mipmap.ic_music_small);
        }

        // All five use request code 157 but different actions. PendingIntent tells intents apart
        // by action, so each button keeps its own broadcast.
        PendingIntent nextApp = PendingIntent.getBroadcast(context, 157, new Intent("action next"), 0);
        PendingIntent previousApp = PendingIntent.getBroadcast(context, 157, new Intent("action previous"), 0);
        PendingIntent playApp = PendingIntent.getBroadcast(context, 157, new Intent("action play"), 0);
        PendingIntent closeApp = PendingIntent.getBroadcast(context, 157, new Intent("action close"), 0);
        PendingIntent clickNotifi = PendingIntent.getBroadcast(context, 157, new Intent("action click notification"), 0);
        views.setOnClickPendingIntent(R.id.imNotifiNext, nextApp);
        bigViews.setOnClickPendingIntent(R.id.imNotifiNext, nextApp);
        views.setOnClickPendingIntent(R.id.imNotifiPlay, playApp);
        bigViews.setOnClickPendingIntent(R.id.imNotifiPlay, playApp);
        views.setOnClickPendingIntent(R.id.imNotifiPrevious, previousApp);
        bigViews.setOnClickPendingIntent(R.id.imNotifiPrevious, previousApp);
        views.setOnClickPendingIntent(R.id.imCloseNotifi, closeApp);
        bigViews.setOnClickPendingIntent(R.id.imCloseNotifi, closeApp);
        views.setOnClickPendingIntent(R.id.loMainNotifi, clickNotifi);
        bigViews.setOnClickPendingIntent(R.id.loMainNotifi, clickNotifi);
        // "seek to seerBar" has no notification button here. It lets other senders seek through
        // the same receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action next");
        filter.addAction("action previous");
        filter.addAction("action play");
        filter.addAction("action close");
        filter.addAction("action click notification");
        filter.addAction("seek to seerBar");
        // Unregistering first keeps repeated start commands from registering the receiver twice.
        // The exception on the first call, when nothing is registered yet, is ignored.
        try {
            unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
        }
        // From API 33 a runtime receiver must say whether it is exported. This one is registered
        // as not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver, filter);
        }

        // API 16 and above: a bare Notification gets the custom views through the contentView and
        // bigContentView fields, and the service goes into the foreground.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel id "10000" matches the channel created below. It is a string and
                // separate from ID_NOTIFI.
                status =
                        new Notification.Builder(getApplicationContext(), "10000").
                                build();
            } else {
                status =
                        new Notification.Builder(getApplicationContext()).
                                build();
            }


            status.contentView = views;
            status.bigContentView = bigViews;
            // FLAG_ONGOING_EVENT stops the user from swiping the notification away.
            status.flags = Notification.FLAG_ONGOING_EVENT;
            status.icon = R.mipmap.ic_play;
            status.visibility = Notification.VISIBILITY_PUBLIC;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel that already exists with the same id does not make a second
                // one, so calling this on each start command is harmless.
                String CHANNEL_ID = "10000";
                String channelName = "NOTIFICATION_CHANNEL_NAME";
                notificationChannel = new NotificationChannel(CHANNEL_ID,
                        channelName, NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableLights(false);
                notificationChannel.enableVibration(false);
                notificationChannel.setSound(null, null);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

                notificationmanager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationmanager.createNotificationChannel(notificationChannel);
                // Posted with the same id that startForeground then uses, so one notification is
                // shown.
                notificationmanager.notify(ID_NOTIFI, status);
                startForeground(ID_NOTIFI, status);
            } else {
                startForeground(ID_NOTIFI, status);
            }

        } else {
            // API 15 and below: only the collapsed view is used, and the notification is posted
            // without foreground status.
            compatStatus = new NotificationCompat.Builder(getApplicationContext())
                    .setTicker("Volumebooster")
                    .setContent(views)
                    .setOngoing(true)
                    .setVisibility(Notification.VISIBILITY_PUBLIC);

            getApplication();
            notificationmanager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationmanager.notify(ID_NOTIFI, compatStatus.build());
        }
    }

    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each notification button and the seek request come here as a broadcast action.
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
                // Removes the notification and its channel, tells listeners, then stops the
                // service, so that onDestroy tears it down once.
                case "action close":
                    CLOSENOTIFI = true;
                    stopForeground(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        notificationmanager.deleteNotificationChannel("10000");
                    }
                    EventBus.getDefault().post(new EvenBusService("close notification", ""));
                    stopSelf();
                    break;
                case "action click notification":
                    clickNotifi(getApplicationContext());
                    break;
                // The seek position is read as a string extra keyed by the action name itself. For
                // example, "45000" calls seekTo(45000). A missing or non-numeric extra throws
                // NumberFormatException and is ignored.
                case "seek to seerBar":
                    int seekPosition;
                    try {
                        seekPosition = Integer.parseInt(intent.getStringExtra(intent.getAction()));
                    } catch (NumberFormatException e) {
                        break;
                    }
                    myMediaManager.seekTo(seekPosition);
                    break;
            }
        }
    };

    private void clickNotifi(Context context) {
        // The activity gets the current song as an extra. FLAG_ACTIVITY_NEW_TASK is required when
        // starting an activity from a service context.
        if (CANCLICKNOTIFI) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("open app from notification", listSong.get(position));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        // Collapses the notification shade whether or not the app was opened.
        context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }


    /**
     * Edits the views built by showNotifi. Reposting with the same ID_NOTIFI replaces the shown
     * notification.
     */
    public void updateNotifi(Song song) {
        setLockScreen(song);
        // A service started fresh with next or previous has no notification yet; the start
        // command shows it after the move.
        if (views == null) return;
        // The play button goes back to the pause icon, because every caller has just started a
        // song.
        views.setTextViewText(R.id.tvNotifiName, song.getTitle().toString());
        views.setTextViewText(R.id.tvNotifiArctis, song.getArctis().toString());
        views.setImageViewResource(R.id.imNotifiPlay, R.mipmap.ic_pause_notify);
        bigViews.setTextViewText(R.id.tvNotifiName, song.getTitle().toString());
        bigViews.setTextViewText(R.id.tvNotifiArctis, song.getArctis().toString());
        bigViews.setImageViewResource(R.id.imNotifiPlay, R.mipmap.ic_pause_notify);
        byte[] art = MyMedia.getAlbumart(song.getData(), getApplicationContext());
        if (art != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPurgeable = true;
            Bitmap bitmap = BitmapFactory.decodeByteArray(art, 0, art.length, options);
            bigViews.setImageViewBitmap(R.id.imNotifiAvata, bitmap);
            views.setImageViewBitmap(R.id.imNotifiAvata, bitmap);
        } else {
            bigViews.setImageViewResource(R.id.imNotifiAvata, R.mipmap.ic_music);
            views.setImageViewResource(R.id.imNotifiAvata, R.mipmap.ic_music_small);
        }
        // On API 16 and above, reposting status shows the edited views. On the compat path the
        // builder is rebuilt and posted again.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            startForeground(ID_NOTIFI, status);
        } else {
            notificationmanager.notify(ID_NOTIFI, compatStatus.build());
        }

        // Every caller passes listSong.get(position), so the posted Song matches the one shown.
        EventBus.getDefault().post(new EvenBusService("play song", ""));
        EventBus.getDefault().post(listSong.get(position));
    }

    private void onClickNext() {
        // With "replay song" set, position stays the same and the current song restarts from the
        // beginning.
        if (UntilVolume.getSetting(this, "replay song") == null) {
            // a random pick different from the current one needs at least two songs
            if (UntilVolume.getSetting(this, "save random song") != null && listSong.size() > 1) {
                // Picks indexes until one differs from position. With at least two songs this
                // ends, for example size 3 at position 1 gives 0 or 2.
                Random generator = new Random();
                int random;
                while (true) {
                    int i = generator.nextInt(listSong.size());
                    if (i != position) {
                        random = i;
                        break;
                    }
                }
                position = random;
            } else {
                // Sequential order wraps at the end: with 5 songs, position 4 goes to 0.
                if (position == listSong.size() - 1) {
                    position = 0;
                } else {
                    position += 1;
                }
            }
        }
        // Same steps as a fresh start, so the new player gets a rebuilt session, focus, effects
        // and an updated notification.
        myMediaManager.creatSong(listSong.get(position));
        myMediaManager.start();
        initMediaCompat();
        setUpEffects();
        updateNotifi(listSong.get(position));
    }

    private void onClickPlay() {
        // Toggles by the player's own state, so callers that want only play or only pause check
        // isPlay first.
        if (myMediaManager.isPlay()) {
            myMediaManager.pause();
            EventBus.getDefault().post(new EvenBusService("pause song", ""));
            // The notification shows the play icon while paused and the pause icon while playing.
            bigViews.setImageViewResource(R.id.imNotifiPlay, R.mipmap.ic_play_notify);
            views.setImageViewResource(R.id.imNotifiPlay, R.mipmap.ic_play_notify);
            // Only the API 15 and below compat notification uses actions. An action is added to
            // compatStatus on each toggle.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                compatStatus.addAction(new NotificationCompat.Action(
                        R.mipmap.ic_play_notify,
                        "Pause",
                        MediaButtonReceiver.buildMediaButtonPendingIntent(this,
                                PlaybackStateCompat.ACTION_PLAY_PAUSE)));
            }

        } else {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                compatStatus.addAction(new NotificationCompat.Action(
                        R.mipmap.ic_play_notify,
                        "Play",
                        MediaButtonReceiver.buildMediaButtonPendingIntent(this,
                                PlaybackStateCompat.ACTION_PLAY_PAUSE)));
            }

            // Resuming rebuilds the session, publishes the song to it and requests focus before
            // starting the player.
            initMediaCompat();
            setLockScreen(listSong.get(position));

            EventBus.getDefault().post(new EvenBusService("play song", ""));
            bigViews.setImageViewResource(R.id.imNotifiPlay, R.mipmap.ic_pause_notify);
            views.setImageViewResource(R.id.imNotifiPlay, R.mipmap.ic_pause_notify);
            myMediaManager.start();
        }
        // Reposts the notification so the changed play icon appears.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            startForeground(ID_NOTIFI, status);
        } else {
            notificationmanager.notify(ID_NOTIFI, compatStatus.build());
        }

    }

    private void onClickPrevious() {
        // Wraps backwards: with 5 songs, position 0 goes to 4. Unlike next, random and replay
        // settings do not apply.
        if (position == 0) {
            position = listSong.size() - 1;
        } else {
            position -= 1;
        }
        myMediaManager.creatSong(listSong.get(position));
        myMediaManager.start();
        initMediaCompat();
        setUpEffects();
        updateNotifi(listSong.get(position));
    }

    /**
     * Ticks once a second on a pool thread. onProgressUpdate runs on the main thread, where it
     * drives auto-advance and progress events.
     */
    public class AsynTaskTime extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            while (true) {
                try {
                    // cancel(true) in onDestroy interrupts the sleep, which ends the loop.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return null;
                }
                // No payload is passed. Each update reads the current duration and position from
                // the player itself.
                publishProgress();
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
            // Advances when less than 300 remains. For example, duration 200000 and position
            // 199800 leave 200, so the next song starts. A player reporting 0 for both also meets
            // this test.
            if (myMediaManager.getDuration() - myMediaManager.getCurretnDuration() < 300) {
                onClickNext();
            }
            Log.e("TIME", "" + myMediaManager.getCurretnDuration());
            // Posts the total duration and current position as strings in an EvenBusService, for
            // progress displays.
            EventBus.getDefault().post(new EvenBusService("" + myMediaManager.getDuration(), "" + myMediaManager.getCurretnDuration()));
        }
    }
}
