/*
 * Lets the user pick one of four wallpaper intervals (1000, 3000, 5000 or 7000) and saves the
 * choice through WallpaperPrefs. On creation it reads the stored interval and draws the matching
 * radio button as selected. It then shows an interstitial if AdManager reports one ready, and
 * loads a banner sized from the screen height. Selection is shown by swapping each button's
 * drawable, so every branch sets all four drawables. Each click writes the interval at once, so
 * onDone only shows an ad and closes.
 */
package com.km.lwp;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.dexati.adclient.AdManager;
import com.dexati.adclient.BannerAds;
import com.km.carframes.R;

public class SettingActivity extends Activity {

    /**
     * Kept as fields so onRadioButtonClicked can redraw all four buttons after any click.
     */
    private RadioButton button5000, button3000, button1000, button7000;
    /**
     * Only assigned in onRadioButtonClicked; it starts at 0 in each new activity instance and
     * holds the last value a checked button set.
     */
    private int interval;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_setting);
        button5000 = findViewById(R.id.radioButton5);
        button3000 = findViewById(R.id.radioButton3);
        button1000 = findViewById(R.id.radioButton1);
        button7000 = findViewById(R.id.radioButton7);


        // A stored value other than the four choices matches no branch, so no button is drawn as
        // selected.
        if (WallpaperPrefs.getInterval(this) == 1000) {
            button5000.setButtonDrawable(R.drawable.ic_radio_normal);
            button3000.setButtonDrawable(R.drawable.ic_radio_normal);
            button1000.setButtonDrawable(R.drawable.ic_radio_selected);
            button7000.setButtonDrawable(R.drawable.ic_radio_normal);
        }else if (WallpaperPrefs.getInterval(this) == 3000) {
            button5000.setButtonDrawable(R.drawable.ic_radio_normal);
            button3000.setButtonDrawable(R.drawable.ic_radio_selected);
            button1000.setButtonDrawable(R.drawable.ic_radio_normal);
            button7000.setButtonDrawable(R.drawable.ic_radio_normal);

        }else if (WallpaperPrefs.getInterval(this) == 5000) {
            button5000.setButtonDrawable(R.drawable.ic_radio_selected);
            button3000.setButtonDrawable(R.drawable.ic_radio_normal);
            button1000.setButtonDrawable(R.drawable.ic_radio_normal);
            button7000.setButtonDrawable(R.drawable.ic_radio_normal);

        }else if (WallpaperPrefs.getInterval(this) == 7000) {
            button5000.setButtonDrawable(R.drawable.ic_radio_normal);
            button3000.setButtonDrawable(R.drawable.ic_radio_normal);
            button1000.setButtonDrawable(R.drawable.ic_radio_normal);
            button7000.setButtonDrawable(R.drawable.ic_radio_selected);

        }



        if(AdManager.isReady(getApplication()))
        {
            AdManager.show();
        }


        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Heights in dp decide the banner. For example, 1920 px at density 3.0 gives 640 dp; half
        // is 320, which is above 250, so the large ad loads. 800 px at density 2.0 gives 400 dp;
        // half is 200, so the medium ad loads. Below 266 dp in total, no banner is requested.
        int dpHeight = (int) (displayMetrics.heightPixels / displayMetrics.density);

        int dpWidth =(int) (displayMetrics.widthPixels / displayMetrics.density);
        LinearLayout adMiddleLayout = findViewById(R.id.adViewBottom);
        Log.v("KM","Loading   w= "+dpWidth+" ,h= "+dpHeight);
        if((dpHeight/2) > 250) {
            BannerAds.loadAdWithOption(getApplication(), adMiddleLayout, "middlepage_largead", dpWidth, dpHeight/2,6);
        } else if((dpHeight/2) > 132) {
            BannerAds.loadAdWithOption(getApplication(), adMiddleLayout,"middlepage_mediumad", dpWidth, dpHeight/2,6);
        }

    }

    public void onDone(View view) {
        // Shows a ready interstitial before closing; the interval was already saved on each click,
        // so nothing else needs storing here.
        if(AdManager.isReady(getApplication()))
        {
            AdManager.show();
        }
        finish();


    }


    /**
     * Reads the clicked button's checked state and switches on its id to pick the interval and
     * redraw all four drawables.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch(view.getId()) {
            case R.id.radioButton1:
                if (checked) {
                    interval = 1000;
                    button5000.setButtonDrawable(R.drawable.ic_radio_normal);
                    button3000.setButtonDrawable(R.drawable.ic_radio_normal);
                    button1000.setButtonDrawable(R.drawable.ic_radio_selected);
                    button7000.setButtonDrawable(R.drawable.ic_radio_normal);
                }
                break;
            case R.id.radioButton3:
                if (checked) {
                    interval = 3000;
                    button5000.setButtonDrawable(R.drawable.ic_radio_normal);
                    button3000.setButtonDrawable(R.drawable.ic_radio_selected);
                    button1000.setButtonDrawable(R.drawable.ic_radio_normal);
                    button7000.setButtonDrawable(R.drawable.ic_radio_normal);
                }
                break;
            case R.id.radioButton5:
                if (checked) {
                    interval = 5000;
                    button5000.setButtonDrawable(R.drawable.ic_radio_selected);
                    button3000.setButtonDrawable(R.drawable.ic_radio_normal);
                    button1000.setButtonDrawable(R.drawable.ic_radio_normal);
                    button7000.setButtonDrawable(R.drawable.ic_radio_normal);
                }
                break;
            case R.id.radioButton7:
                if (checked) {
                    interval = 7000;
                    button5000.setButtonDrawable(R.drawable.ic_radio_normal);
                    button3000.setButtonDrawable(R.drawable.ic_radio_normal);
                    button1000.setButtonDrawable(R.drawable.ic_radio_normal);
                    button7000.setButtonDrawable(R.drawable.ic_radio_selected);
                }
                break;
        }
        // Runs after the switch whichever branch was taken, so an unchecked or unmatched view
        // stores the value the field already holds.
        WallpaperPrefs.setInterval(this, interval);
    }
}
