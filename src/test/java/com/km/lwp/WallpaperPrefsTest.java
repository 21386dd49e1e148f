/*
 * Checks WallpaperPrefs' defaults, 3000 ms and no reload, and that set values come back and are
 * stored in the SharedPreferences file named by the app_name string.
 */
package com.km.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.km.carframes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperPrefsTest {

    @Test
    public void keepsIntervalAndReloadInFileNamedByAppName() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(3000, WallpaperPrefs.getInterval(context));
        assertFalse(WallpaperPrefs.getReload(context));
        WallpaperPrefs.setInterval(context, 5000);
        WallpaperPrefs.setReload(context, true);
        assertEquals(5000, WallpaperPrefs.getInterval(context));
        assertTrue(WallpaperPrefs.getReload(context));
        // Reading the raw file pins the keys, INTERVAL and Reload in their exact case, so a
        // renamed key would not find values already stored; mode 0 is MODE_PRIVATE.
        SharedPreferences file = context.getSharedPreferences(context.getString(R.string.app_name), 0);
        assertEquals(5000, file.getInt("INTERVAL", 0));
        assertTrue(file.getBoolean("Reload", false));
    }
}
