package com.music.volumebosster.bassbosster.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;
import com.music.volumebosster.bassbosster.R;
import com.music.volumebosster.bassbosster.models.EqualizerBandLevel;

/**
 * Base of every screen. Holds the equalizer levels that each screen sends to the player service,
 * and pins the launcher shortcut.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Static, so the levels set from the equalizer tab reach every other screen too.
     */
    private static EqualizerBandLevel equalizerBandLevel;

    /**
     * The levels last set; before any are set, the ones saved under "equalizer" in "Pref", else
     * flat.
     */
    public EqualizerBandLevel getEqualizerBandLevel() {
        if (equalizerBandLevel != null) {
            return equalizerBandLevel;
        }
        String json = getSharedPreferences("Pref", Context.MODE_PRIVATE).getString("equalizer", "");
        if (!json.isEmpty()) {
            return new Gson().fromJson(json, EqualizerBandLevel.class);
        }
        return new EqualizerBandLevel();
    }

    public void setEqualizerBandLevel(EqualizerBandLevel equalizerBandLevel) {
        BaseActivity.equalizerBandLevel = equalizerBandLevel;
    }

    /**
     * Asks the launcher to pin a shortcut that opens the app at SplashActivity.
     */
    public void addShortcutIcon() {
        Intent shortcutIntent = new Intent(getApplicationContext(), SplashActivity.class);
        shortcutIntent.setAction(Intent.ACTION_MAIN);
        ShortcutInfoCompat shortcutInfo = new ShortcutInfoCompat.Builder(this, "shortcut_app")
                .setShortLabel(getString(R.string.app_name))
                .setIcon(IconCompat.createWithResource(this, R.mipmap.ic_volume))
                .setIntent(shortcutIntent)
                .build();
        ShortcutManagerCompat.requestPinShortcut(this, shortcutInfo, null);
    }
}
