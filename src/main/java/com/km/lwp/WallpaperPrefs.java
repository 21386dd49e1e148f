/*
 * Stores the wallpaper interval and a reload flag in a private SharedPreferences file named by the
 * app_name string, so each method must use that same name to see the others' values. Writes use
 * commit, which blocks until the value is saved.
 */
package com.km.lwp;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.km.carframes.R;

public class WallpaperPrefs {

    /**
     * Returned by getInterval when no interval is stored; because it is a mutable static, changing
     * it changes that fallback.
     */
    public static int defaultInterval = 3000;

    public static void setInterval(Context context, int interval) {
        SharedPreferences prefs = context.getSharedPreferences(
                context.getString(R.string.app_name), Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putInt("INTERVAL", interval);
        editor.commit();
    }
    public static void setReload(Context context, boolean  reload) {
        SharedPreferences prefs = context.getSharedPreferences(
                context.getString(R.string.app_name), Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putBoolean("Reload", reload);
        editor.commit();
    }
    public static boolean getReload(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                context.getString(R.string.app_name), Context.MODE_PRIVATE);
        // False until setReload stores a value.
        return prefs.getBoolean("Reload", false);
    }
    public static int getInterval(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                context.getString(R.string.app_name), Context.MODE_PRIVATE);
        return prefs.getInt("INTERVAL", defaultInterval);
    }
}
