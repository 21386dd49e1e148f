package com.km.lwp.wallpapers;

import com.km.carframes.R;

import java.util.ArrayList;
import java.util.Collections;

public class WallpaperSources {
    public static final String[] defaultUris = {
            "drawable://2130837731",
            "drawable://2130837734",
    };

    public static String[] extraUris = {
            "drawable://2130837732",
            "drawable://2130837733",

    };

    public static ArrayList<String> wallpaperUris = new ArrayList<String>();
    public static ArrayList<String> croppedWallpaperUris = new ArrayList<String>();

    /**
     * Only 0 and 180 select the portrait crop in WallpaperCache.
     */
    public static int rotation = 0;

    /**
     * The lists are static, so they are filled only once per process: the main screen and the
     * live wallpaper both call this, and recreating either adds nothing more.
     */
    public static void addUris() {
        if (croppedWallpaperUris.isEmpty()) {
            Collections.addAll(wallpaperUris, defaultUris);
            Collections.addAll(croppedWallpaperUris, extraUris);
        }
    }

    /**
     * Matching ignores case. Any string not listed returns 0, which is not a valid resource id.
     */
    public static int resourceIdForUri(String uri) {
        if (uri.equalsIgnoreCase("drawable://2130837731")) {
            return R.drawable.car1_wall;
        } else if (uri.equalsIgnoreCase("drawable://2130837732")) {
            return R.drawable.car2_wall;
        } else if (uri.equalsIgnoreCase("drawable://2130837733")) {
            return R.drawable.car3_wall;
        } else if (uri.equalsIgnoreCase("drawable://2130837734")) {
            return R.drawable.car4_wall;
        }

        return 0;
    }


}
