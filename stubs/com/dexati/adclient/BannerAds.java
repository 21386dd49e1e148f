// Stand-in for the ad service's banners, which are not rebuilt here: it fills the slot with a
// plain placeholder of the asked size (in dp) that shows the placement's name.
package com.dexati.adclient;

import android.app.Application;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BannerAds {

    public static void loadAd(Application application, LinearLayout layout, String placement,
                              int width, int height) {
        TextView placeholder = new TextView(application);
        placeholder.setText(placement);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.BLACK);
        placeholder.setBackgroundColor(Color.LTGRAY);
        float density = application.getResources().getDisplayMetrics().density;
        layout.addView(placeholder, new LinearLayout.LayoutParams(
                (int) (width * density), (int) (height * density)));
    }

    public static void loadAdWithOption(Application application, LinearLayout layout,
                                        String placement, int width, int height, int option) {
        loadAd(application, layout, placement, width, height);
    }
}
