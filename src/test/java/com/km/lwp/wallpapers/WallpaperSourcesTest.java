/*
 * Checks that WallpaperSources.resourceIdForUri maps four drawable URIs to the car wallpaper
 * resources and returns zero for a number it does not know.
 */
package com.km.lwp.wallpapers;

import static org.junit.Assert.assertEquals;

import com.km.carframes.R;

import org.junit.Test;

public class WallpaperSourcesTest {

    @Test
    public void drawableUrisGiveTheCarsAndOthersZero() {
        assertEquals(R.drawable.car1_wall, WallpaperSources.resourceIdForUri("drawable://2130837731"));
        // The scheme is written in upper case here, so the lookup is expected to ignore case.
        assertEquals(R.drawable.car2_wall, WallpaperSources.resourceIdForUri("DRAWABLE://2130837732"));
        assertEquals(R.drawable.car3_wall, WallpaperSources.resourceIdForUri("drawable://2130837733"));
        assertEquals(R.drawable.car4_wall, WallpaperSources.resourceIdForUri("drawable://2130837734"));
        // One past the fourth car's number must give 0 rather than a resource.
        assertEquals(0, WallpaperSources.resourceIdForUri("drawable://2130837735"));
    }
}
