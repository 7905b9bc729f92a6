/*
 * Covers three helpers. LocaleHelper must store a language and apply it to the context
 * configuration. UntilVolume.converstTime formats milliseconds as mm:ss, or hh:mm:ss past sixty
 * minutes. The UntilVolume settings store returns null until a setting is saved and again once
 * null is saved.
 */
package com.music.volumebosster.bassbosster;

import android.content.Context;

import com.music.volumebosster.bassbosster.models.SettingsFucn;
import com.music.volumebosster.bassbosster.volumeutils.LocaleHelper;
import com.music.volumebosster.bassbosster.volumeutils.UntilVolume;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void localeHelper_setLanguageIsKeptAndApplied() {
        // The default locale is put back in finally in case the helper changes it, so later tests
        // keep the same default.
        Locale before = Locale.getDefault();
        try {
            assertEquals("en", LocaleHelper.getLanguage(context, "en")); // nothing saved yet
            // After setLocale and init, both getLanguage overloads return "vi" even when given
            // "en", and the resources configuration uses "vi".
            LocaleHelper.setLocale(context, LocaleHelper.LOCALE_VI);
            LocaleHelper.init(context);
            assertEquals("vi", LocaleHelper.getLanguage(context));
            assertEquals("vi", LocaleHelper.getLanguage("en"));
            assertEquals("vi", context.getResources().getConfiguration().locale.getLanguage());

            LocaleHelper.onCreate(context, "en"); // a saved language wins over the default
            assertEquals("vi", context.getResources().getConfiguration().locale.getLanguage());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void converstTime_showsHoursOnlyAboveSixtyMinutes() {
        // 125999 ms is 2 min 5.999 s, shown as "02:05", so fractions of a second are dropped.
        // Exactly 3600000 ms is still "60:00", while 3725000 ms, which is 1 h 2 min 5 s, gets the
        // hour field.
        assertEquals("02:05", UntilVolume.converstTime(125999f));
        assertEquals("60:00", UntilVolume.converstTime(3600000f));
        assertEquals("01:02:05", UntilVolume.converstTime(3725000f));
    }

    @Test
    public void getSetting_nullUntilSaved_nullAgainWhenSwitchedOff() {
        // Saving null removes the stored setting, so getSetting returns null again.
        assertNull(UntilVolume.getSetting(context, "replay song"));
        UntilVolume.saveSettings(context, "replay song", new SettingsFucn("replay song"));
        assertNotNull(UntilVolume.getSetting(context, "replay song"));
        UntilVolume.saveSettings(context, "replay song", null);
        assertNull(UntilVolume.getSetting(context, "replay song"));
    }
}
