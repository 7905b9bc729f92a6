/*
 * Static helpers for formatting millisecond times as clock strings, saving and loading a settings
 * object as JSON in the "Pref" preferences file, finding a song's position in a list by id, and
 * converting dp to pixels.
 */
package com.music.volumebosster.bassbosster.volumeutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.TypedValue;

import com.google.gson.Gson;
import com.music.volumebosster.bassbosster.models.SettingsFucn;
import com.music.volumebosster.bassbosster.models.Song;

import java.util.ArrayList;

public class UntilVolume {
    /**
     * Drops milliseconds first: 185000 gives 185 s, 3 min, "03:05"; 3725000 gives 62 min, over 60,
     * so "01:02:05". Hours appear only once minutes exceed 60, so 3600000 gives "60:00".
     */
    public static String converstTime(float time) {
        int current = (int) (time / 1000);
        int min = current / 60;
        String currentTime = "";
        if (min > 60) {
            int hour = min / 60;
            int second = current % 60;
            min = min % 60;
            currentTime = converstTwoNumber(hour) + ":" + converstTwoNumber(min) + ":" + converstTwoNumber(second);
        } else {
            int second = current % 60;
            currentTime = (converstTwoNumber(min) + ":" + converstTwoNumber(second) + "");
        }
        return currentTime;
    }

    /**
     * Pads single digits only: 7 gives "07", 12 stays "12".
     */
    public static String converstTwoNumber(int number) {
        String n = number + "";
        if (n.length() == 1) {
            n = "0" + n;
        }
        return n;
    }
    public static void saveSettings(Context c,String key,SettingsFucn settings){
        Gson gson = new Gson();
        String json = gson.toJson(settings);
        // commit writes synchronously, so the value is on disk when this returns.
        c.getSharedPreferences("Pref",Context.MODE_PRIVATE).edit().putString(key,json).commit();

    }
    public static SettingsFucn getSetting(Context c,String key){
        SharedPreferences preferences = c.getSharedPreferences("Pref",c.MODE_PRIVATE);
        String json = preferences.getString(key,"");
        Gson gson = new Gson();
        SettingsFucn settings = gson.fromJson(json,SettingsFucn.class);
        return settings;
    }
    /**
     * Linear scan comparing ids; returns the first match, or -1 when absent.
     */
    public static int getIndexSong(Song s,ArrayList<Song> arrayList){
        int index = -1;
        for(int i=0;i<arrayList.size();i++){
            Song song = arrayList.get(i);
            if(Long.compare(song.getId(),s.getId())==0){
                index = i;
                break;
            }
        }
        return  index;
    }
    public  static  int dpToPx(float dp,Resources res){
        // The result is truncated toward zero: 7 dp at density 1.5 is 10.5, returned as 10.
        return  (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,res.getDisplayMetrics());
    }

}
