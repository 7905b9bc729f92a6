/*
 * Stores the chosen UI language in default shared preferences and applies it to a Context's
 * resources. onCreate reads the stored language, falling back to a given code or the device
 * default, and passes it to setLocale, which saves it again and updates the JVM default locale and
 * the resource configuration. getLanguage only reads; its one-argument form uses the Context saved
 * by init, which must run first.
 */
package com.music.volumebosster.bassbosster.volumeutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.Locale;

public class LocaleHelper {

    private static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";
    public static final String LOCALE_ENG = "en";
    public static final String LOCALE_VI = "vi";
    /**
     * Set only by init; getLanguage(String) relies on it.
     */
    private static Context rootCtx;

    public static void init(Context c) {
        rootCtx = c;
    }

    public static void onCreate(Context context) {
        // On first launch nothing is stored, so the current default language (for example "en") is
        // used and then saved by setLocale.
        String lang = getPersistedData(context, Locale.getDefault().getLanguage());
        setLocale(context, lang);
    }

    public static void onCreate(Context context, String defaultLanguage) {
        String lang = getPersistedData(context, defaultLanguage);
        setLocale(context, lang);
    }

    public static String getLanguage(Context context) {
        return getPersistedData(context, Locale.getDefault().getLanguage());
    }

    public static String getLanguage(Context context, String defaultLanguage) {
        return getPersistedData(context, defaultLanguage);
    }

    public static String getLanguage(String defaultLanguage){
        return getPersistedData(rootCtx,defaultLanguage);
    }

    public static void setLocale(Context context, String language) {
        persist(context, language);
        updateResources(context, language);
    }

    private static String getPersistedData(Context context, String defaultLanguage) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        return preferences.getString(SELECTED_LANGUAGE, defaultLanguage);
    }

    private static void persist(Context context, String language) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString(SELECTED_LANGUAGE, language);
        // apply writes to disk in the background, but the new value is readable from these
        // preferences at once.
        editor.apply();
    }


    private static void updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        // Changing the JVM default also changes what later Locale.getDefault fallbacks return.
        Locale.setDefault(locale);

        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        config.locale = locale;
        // Picks right-to-left or left-to-right layout to match the language.
        config.setLayoutDirection(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
