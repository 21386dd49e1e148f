/*
 * Robolectric tests of the interval settings screen. They read each radio button's drawable to see
 * which interval shows as chosen, check the ad placeholder, and check that a click stores the
 * interval in WallpaperPrefs.
 */
package com.km.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RadioButton;

import com.km.carframes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Buttons for 1, 3, 5 and 7 seconds, in the order icons() writes their marks.
     */
    private static final int[] BUTTONS =
            {R.id.radioButton1, R.id.radioButton3, R.id.radioButton5, R.id.radioButton7};

    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** The icon each radio button shows, 1 to 7 seconds: x selected, o normal. */
    private static String icons(SettingActivity setting) {
        StringBuilder icons = new StringBuilder();
        for (int id : BUTTONS) {
            RadioButton button = setting.findViewById(id);
            // The resource the shadow drawable was created from tells the selected icon from the
            // normal one; anything else is marked '?', which fails every assertion.
            int icon = shadowOf(button.getButtonDrawable()).getCreatedFromResId();
            icons.append(icon == R.drawable.ic_radio_selected ? 'x' : icon == R.drawable.ic_radio_normal ? 'o' : '?');
        }
        return icons.toString();
    }

    @Test
    public void showsStoredIntervalAndHalfHeightAd() {
        SettingActivity setting = open();
        // Nothing is stored yet, so the default of 3000 ms shows on the second button.
        assertEquals("oxoo", icons(setting));
        assertEquals("middlepage_mediumad", WallpaperMainActivityTest.ad(setting).getText());
        assertEquals(235, WallpaperMainActivityTest.ad(setting).getLayoutParams().height);
        // A newly opened screen reads the stored 7000 ms and marks the last button.
        WallpaperPrefs.setInterval(RuntimeEnvironment.getApplication(), 7000);
        assertEquals("ooox", icons(open()));
    }

    @Test
    public void radioClickStoresIntervalAndSelectsOnlyIt() {
        SettingActivity setting = open();
        setting.findViewById(R.id.radioButton5).performClick();
        assertEquals(5000, WallpaperPrefs.getInterval(setting));
        assertEquals("ooxo", icons(setting));
        setting.findViewById(R.id.radioButton1).performClick();
        assertEquals(1000, WallpaperPrefs.getInterval(setting));
        assertEquals("xooo", icons(setting));
    }

    @Test
    public void doneCloses() {
        SettingActivity setting = open();
        setting.onDone(null);
        assertTrue(setting.isFinishing());
    }
}
