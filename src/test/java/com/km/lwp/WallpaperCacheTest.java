/*
 * Checks which URIs WallpaperCache turns into bitmaps, and at what size. Setup creates the
 * service, whose onCreate initialises the image loader. It then puts one URI into the loader's
 * disk cache, makes sure another is absent, and fills both URI lists with a bundled URI, the
 * cached one and the missing one.
 */
package com.km.lwp;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;

import com.km.lwp.service.GLWallpaperService;
import com.km.lwp.wallpapers.WallpaperSources;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperCacheTest {
    private static final String CACHED = "http://cars.example/cached.png";
    private static final String MISSING = "http://cars.example/missing.png";
    private Context service;

    /** The service initialises the image loader; one URI is in its disk cache, one is not. */
    @Before
    public void cacheOneUri() throws Exception {
        service = Robolectric.setupService(GLWallpaperService.class);
        // A 100x50 bitmap under CACHED lets the unscaled test see its size kept as it is.
        ImageLoader.getInstance().getDiskCache().save(CACHED,
                Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
        ImageLoader.getInstance().getDiskCache().remove(MISSING);
        WallpaperSources.wallpaperUris = new ArrayList<>(Arrays.asList(
                WallpaperSources.defaultUris[0], CACHED, MISSING));
        WallpaperSources.croppedWallpaperUris = new ArrayList<>(Arrays.asList(
                WallpaperSources.extraUris[0], MISSING, CACHED));
    }

    private static String sizes() {
        StringBuilder sizes = new StringBuilder();
        for (Bitmap bitmap : WallpaperCache.bitmaps) {
            sizes.append(bitmap.getWidth()).append('x').append(bitmap.getHeight()).append(' ');
        }
        return sizes.toString().trim();
    }

    @Test
    public void skipFavoriteLoadsWallpaperUrisUnscaled() {
        // With true, the bundled image comes back at 240x400 and CACHED at 100x50, while MISSING
        // leaves no entry.
        WallpaperCache.reloadWallpapers(service, true);
        assertEquals("240x400 100x50", sizes());
    }

    @Test
    public void otherwiseCropsByRotation() {
        // With false, every bitmap is cropped to a fixed size that follows the rotation: 480x800
        // at 180 degrees and 800x480 at 270. The missing URI still leaves no entry.
        WallpaperSources.rotation = 180;
        WallpaperCache.reloadWallpapers(service, false);
        assertEquals("480x800 480x800", sizes());
        WallpaperSources.rotation = 270;
        WallpaperCache.reloadWallpapers(service, false);
        assertEquals("800x480 800x480", sizes());
    }
}
