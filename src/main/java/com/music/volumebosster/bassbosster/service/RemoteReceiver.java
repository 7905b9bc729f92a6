/*
 * Turns hardware media-button presses into the app's own broadcasts: play/pause, next and previous
 * key-downs are resent through ServiceConfig.broadcastIntent with an empty value, and other keys
 * are ignored.
 */
package com.music.volumebosster.bassbosster.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

public class RemoteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            // Only ACTION_DOWN is handled, so a press that delivers both a down and an up event
            // triggers one command.
            if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        ServiceConfig.broadcastIntent(context, ServiceConfig.ACITON_PLAY, "");
                        break;
                    case KeyEvent.KEYCODE_MEDIA_NEXT:
                        ServiceConfig.broadcastIntent(context, ServiceConfig.ACITON_NEXT, "");
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                        ServiceConfig.broadcastIntent(context, ServiceConfig.ACITON_PREVIOUS, "");
                        break;
                }
            }
        }
    }

}
