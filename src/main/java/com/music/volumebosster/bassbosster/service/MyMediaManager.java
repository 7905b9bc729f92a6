/*
 * Wraps one Android MediaPlayer for the current song. creatSong releases any previous player and
 * builds a new one from the song's data URI, and start, pause, seekTo and the position queries
 * then act on it. Every method except setVolume locks on the Context given at construction, so
 * calls through managers sharing that Context run one at a time. Playback commands clear
 * MyService.AUTOPLAY, and stop releases and nulls the player, so later queries return false or 0
 * until creatSong runs again.
 */
package com.music.volumebosster.bassbosster.service;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.music.volumebosster.bassbosster.models.Song;

public class MyMediaManager {
    private MediaPlayer mediaPlayer;

    private Context context;
    /**
     * Static, so the last song passed to creatSong is seen through every instance and stays set
     * after stop.
     */
    public static Song song;

    public MyMediaManager(Context c) {
        context = c;
    }

    public void creatSong(Song s) {
        synchronized (context) {
            song = s;
            // Releasing before replacing frees the old player's native resources; without it each
            // song change would leave one alive.
            if (mediaPlayer != null)
                mediaPlayer.release();
            // MediaPlayer.create returns an already prepared player, or null when the source can't
            // be opened, in which case the other methods treat the player as absent.
            mediaPlayer = MediaPlayer.create(context, Uri.parse(song.getData()));
        }
    }

    public void seekTo(int seek) {
        synchronized (context) {
            try {
                if (mediaPlayer != null)
                    mediaPlayer.seekTo(seek);
            } catch (Exception e) {

            }
        }
    }

    public boolean isPlay() {
        synchronized (context) {
            try {
                if (mediaPlayer == null) return false;
                return mediaPlayer.isPlaying();
            } catch (Exception e) {
                return false;
            }
        }
    }


    public void start() {
        synchronized (context) {
            try {
                if (mediaPlayer != null) {
                    // Every playback command clears this flag, so it stays set only until the next
                    // start, pause or stop.
                    MyService.AUTOPLAY = false;
                    mediaPlayer.start();
                }
            } catch (Exception e) {

            }
        }
    }

    public void pause() {
        synchronized (context) {
            if (mediaPlayer != null) {

                MyService.AUTOPLAY = false;
                try {
                    mediaPlayer.pause();
                } catch (Exception e) {

                }
            }
        }
    }

    public void stop() {
        synchronized (context) {
            if (mediaPlayer != null) {
                MyService.AUTOPLAY = false;
                // A released player can't be reused, so the field is nulled and creatSong must
                // build a new one before playback.
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    /**
     * Gives the playback position in milliseconds, or 0 when no player exists or the call throws.
     */
    public int getCurretnDuration() {
        synchronized (context) {
            try {
                if (mediaPlayer == null) return 0;
                return mediaPlayer.getCurrentPosition();
            } catch (Exception e) {
                return 0;
            }
        }
    }


    public int getDuration() {
        synchronized (context) {
            try {
                if (mediaPlayer == null) return 0;
                return mediaPlayer.getDuration();
            } catch (Exception e) {
                return 0;
            }
        }
    }

    public MediaPlayer getMediaPlayer() {
        synchronized (context) {
            return mediaPlayer;
        }
    }

    public void setVolume(float left, float right) {
        try {

            if (mediaPlayer != null) {
                mediaPlayer.setVolume(left, right);
            }
        } catch (Exception e) {
        }
    }

}
