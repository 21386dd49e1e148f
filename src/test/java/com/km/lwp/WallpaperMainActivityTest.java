/*
 * Robolectric tests of the main screen: the URI lists it fills, the ad slot it sizes from the
 * screen height, and the intents its two buttons start. The ad() helper, also used by
 * SettingActivityTest, returns the placeholder TextView the banner stub adds, or null when none
 * was added.
 */
package com.km.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.km.carframes.R;
import com.km.lwp.service.GLWallpaperService;
import com.km.lwp.wallpapers.WallpaperSources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WallpaperMainActivityTest {

    private static WallpaperMainActivity open() {
        return Robolectric.buildActivity(WallpaperMainActivity.class).setup().get();
    }

    private static Button button(Activity main, int index) {
        ViewGroup content = main.findViewById(android.R.id.content);
        // Index 0 is the settings button and 1 the set-wallpaper button.
        return (Button) ((ViewGroup) content.getChildAt(0)).getChildAt(index);
    }

    static TextView ad(Activity activity) {
        // getChildAt gives null for an empty slot, which is how a screen with no ad shows up.
        return (TextView) ((ViewGroup) activity.findViewById(R.id.adViewBottom)).getChildAt(0);
    }

    @Test
    public void opensWithButtonsUrisAndMediumAd() {
        // Cleared first, so the test sees what opening adds and not what an earlier test left in
        // the static lists.
        WallpaperSources.wallpaperUris.clear();
        WallpaperSources.croppedWallpaperUris.clear();
        open();
        // Opened again, as after a rotation: the lists keep one copy of each URI.
        WallpaperMainActivity main = open();
        assertEquals(main.getString(R.string.set_wallpaper), button(main, 1).getText());
        // Exact equality also pins the order to that of defaultUris and extraUris.
        assertEquals(Arrays.asList(WallpaperSources.defaultUris), WallpaperSources.wallpaperUris);
        assertEquals(Arrays.asList(WallpaperSources.extraUris), WallpaperSources.croppedWallpaperUris);
        // 470 dp high: half is 235, so the medium ad gets 230 dp.
        assertEquals("middlepage_mediumad", ad(main).getText());
        assertEquals(230, ad(main).getLayoutParams().height);
    }

    @Test
    public void adSlotFollowsHalfTheScreenHeight() {
        // setQualifiers applies to activities opened after it. Half of 502 dp is 251, and the
        // large ad gets 246, five below half as with the medium one.
        RuntimeEnvironment.setQualifiers("h502dp");
        assertEquals("middlepage_largead", ad(open()).getText());
        assertEquals(246, ad(open()).getLayoutParams().height);
        RuntimeEnvironment.setQualifiers("h265dp");
        // At 265 dp, half is about 132, and no ad view is added at all.
        assertEquals(null, ad(open()));
    }

    @Test
    public void settingsButtonStartsSettingActivity() {
        WallpaperMainActivity main = open();
        button(main, 0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2000, intent.getIntExtra("notifyId", 0));
        assertTrue(intent.getBooleanExtra("fromMainActivity", false));
    }

    @Test
    public void setWallpaperButtonOpensPickerOnService() {
        WallpaperMainActivity main = open();
        button(main, 1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The live-wallpaper extra names the service the picker should offer.
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        ComponentName component =
                intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(GLWallpaperService.class.getName(), component.getClassName());
    }

    @Test
    public void backLeaves() {
        WallpaperMainActivity main = open();
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
