/*
 * Application subclass that, when the process starts, publishes itself, a shared Gson and the
 * "Pref" preferences file with one editor through static accessors. All statics are null until
 * onCreate runs, and the setters replace them for every caller. setConnectivityListener stores the
 * listener in a static field of ConnectivityReceiver.
 */
package com.music.volumebosster.bassbosster.volumeutils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class VolumeApplication extends Application {
    private static VolumeApplication mInstance;
    private static Gson gson;
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        gson = new Gson();
        sharedPreferences = getSharedPreferences("Pref", Context.MODE_PRIVATE);
        // One editor shared by all callers; edits staged through it are written only when someone
        // calls apply or commit on it.
        editor = sharedPreferences.edit();
    }

    public static synchronized VolumeApplication getInstance() {
        return mInstance;
    }

    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }

    public static Gson getGson() {
        return gson;
    }

    public static void setGson(Gson gson) {
        VolumeApplication.gson = gson;
    }

    public static SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public static void setSharedPreferences(SharedPreferences sharedPreferences) {
        VolumeApplication.sharedPreferences = sharedPreferences;
    }

    public static VolumeApplication getmInstance() {
        return mInstance;
    }

    public static void setmInstance(VolumeApplication mInstance) {
        VolumeApplication.mInstance = mInstance;
    }

    public static SharedPreferences.Editor getEditor() {
        return editor;
    }

    public static void setEditor(SharedPreferences.Editor editor) {
        VolumeApplication.editor = editor;
    }
}
