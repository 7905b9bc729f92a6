/*
 * Holds the string keys shared by the player's broadcasts and saved settings, and a helper that
 * sends a broadcast whose action and single extra key are the same string. Receivers match on the
 * action and read the value from the extra stored under that name.
 */
package com.music.volumebosster.bassbosster.service;

import android.content.Context;
import android.content.Intent;

public class ServiceConfig {

    public final static String PUT_SONG_TO_DETAIL = "put song to main detail";
    public final static String POSITION_SONG = "position song";

    public final static String ACITON_PREVIOUS = "action previous";
    public final static String ACITON_NEXT = "action next";
    public final static String ACITON_PLAY = "action play";
    public final static String ACITON_CLOSE = "action close";
    public final static String ACITION_SEEK_TO = "seek to seerBar";

    public final static String SAVE_REPLAY = "replay song";
    public final static String SAVE_RANDOM = "save random song";


    public final static String EVE_PLAY = "play song";
    public final static String EVE_PAUSE = "pause song";
    public final static String EVE_CLOSE_NOTIFI = "close notification";
    public final static String OPEN_APP_FROM_NOTIFI = "open app from notification";
    public final static String ACITON_CLICK_NOTIFI = "action click notification";
    public final static String EVE_SHOW_EQUALIZER = "show tag equalizer";
    public final static String EQUALIZER_SETUP = "equalizer_setup";

    public final static String EVE_START_SERVICE = "start service";

    public static void broadcastIntent(Context c, String action, String values) {
        Intent intent = new Intent();
        // The action doubles as the extra key, so a receiver reads the payload with
        // getStringExtra(intent.getAction()); RemoteReceiver passes an empty value.
        intent.putExtra(action, values);
        intent.setAction(action);
        c.sendBroadcast(intent);
    }


}
