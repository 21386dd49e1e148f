// Stand-in for the ad service's interstitials, which are not rebuilt here: no ad is ever ready.
package com.dexati.adclient;

import android.app.Application;

public class AdManager {

    public static boolean isReady(Application application) {
        return false;
    }

    public static void show() {
    }
}
