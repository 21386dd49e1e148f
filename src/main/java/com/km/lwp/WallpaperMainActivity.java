/*
 * Main screen of the live wallpaper feature: it fills the wallpaper URI lists, shows ads, and
 * sends button taps either to SettingActivity or to the system live-wallpaper picker.
 * Interstitials are shown when AdManager reports one ready, both on creation and on back.
 */
package com.km.lwp;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.dexati.adclient.AdManager;
import com.dexati.adclient.BannerAds;
import com.km.carframes.R;
import com.km.lwp.service.GLWallpaperService;
import com.km.lwp.wallpapers.WallpaperSources;

public class WallpaperMainActivity extends Activity {



    @Override
    public void onBackPressed() {


        if(AdManager.isReady(getApplication()))
        {
            AdManager.show();
        }

        // The ad is shown before the default back handling, so it appears as the activity closes.
        super.onBackPressed();
    }

    public void onClickChooseWallpaper(View view) {
        Intent intent = new Intent(WallpaperMainActivity.this,
                SettingActivity.class);
        intent.putExtra("notifyId",2000);
        intent.putExtra("fromMainActivity",true);
        startActivity(intent);
    }

    public void onClickSetWallpaper(View view) {
        Intent intent;
        // On API levels above Jelly Bean, the intent names GLWallpaperService so the system opens
        // this wallpaper directly. Older levels get the general live-wallpaper chooser, where the
        // user must find it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            intent = new Intent(
                    WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);

            intent.putExtra("notifyId",2000);
            intent.putExtra(
                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(this,
                            GLWallpaperService.class));

        } else {
            intent = new Intent(
                    WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);

            intent.putExtra("notifyId",2000);
        }

        startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_main);


        if(AdManager.isReady(getApplication()))
        {
            AdManager.show();
        }

        // Fills the WallpaperSources lists once per process so WallpaperCache has URIs to decode.
        WallpaperSources.addUris();


        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int dpHeight = (int) (displayMetrics.heightPixels / displayMetrics.density);

        int dpWidth =(int) (displayMetrics.widthPixels / displayMetrics.density);
        LinearLayout adMiddleLayout = findViewById(R.id.adViewBottom);
        Log.v("KM","Loading   w= "+dpWidth+" ,h= "+dpHeight);
        // Uses the same half-height thresholds as SettingActivity, but the banner height is
        // reduced by 5 dp, so a screen 640 dp tall gives a height of 315.
        if((dpHeight/2) > 250) {
            BannerAds.loadAd(getApplication(), adMiddleLayout, "middlepage_largead", dpWidth, ((dpHeight/2)-5));
        } else if((dpHeight/2) > 132) {
            BannerAds.loadAd(getApplication(), adMiddleLayout,"middlepage_mediumad", dpWidth, ((dpHeight/2)-5));
        }



    }




}
