/*
 * Decodes the wallpaper images listed in WallpaperSources into the shared static bitmaps list.
 * reloadWallpapers is the only entry point: it replaces the list, records the screen size and a
 * stored background index, then fills the list from either the full-size URIs or the cropped URIs.
 * Each URI is either a drawable reference, resolved to a resource id through
 * WallpaperSources.resourceIdForUri, or a key into the ImageLoader disk cache.
 * WallpaperSources.addUris must have filled the URI lists first, or the list stays empty.
 */
package com.km.lwp;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.view.Display;
import android.view.WindowManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.km.drawonphotolib.brushstyles.BitmapScaler;
import com.km.lwp.wallpapers.WallpaperSources;

import java.io.File;
import java.util.ArrayList;

public class WallpaperCache {
    /**
     * Replaced by a new list on every reload. Entries appear only for images that decoded, so
     * positions need not match those in the URI lists.
     */
    public static ArrayList<Bitmap> bitmaps;
    private static int backgroundIndex;
    private static SharedPreferences prefs;
    private static int screenWidth;
    private static int screenHeight;

    /**
     * Appends full-resolution bitmaps (inSampleSize 1) for wallpaperUris in list order, with no
     * scaling.
     */
    private static void loadWallpapers(Context context) {
        int N = WallpaperSources.wallpaperUris.size();

        for (int i = 0; i < N; i++) {
            String uri = WallpaperSources.wallpaperUris.get(i);


            if (uri.contains("drawable://")) {
                int d = WallpaperSources.resourceIdForUri(uri);
                Options opts = new Options();
                opts.inSampleSize = 1;
                Bitmap b = BitmapFactory.decodeResource(context.getResources(), d, opts);
                if (b != null && !b.isRecycled())
                    bitmaps.add(b);
            } else {
                ImageLoader imageLoader = ImageLoader.getInstance();
                File file = imageLoader.getDiskCache().get(uri);
                // A cached file that is absent is skipped, so a URI whose image is not on disk
                // adds nothing.
                if (file.exists()) {
                    String path = imageLoader.getDiskCache().get(uri).getAbsolutePath();
                    Options opts = new Options();
                    opts.inSampleSize = 1;
                    Bitmap b = BitmapFactory.decodeFile(path, opts);
                    if (b != null && !b.isRecycled())
                        bitmaps.add(b);

                }
            }
        }
    }

    public static void reloadWallpapers(Context context, boolean skipFavorite) {
        prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // Falls back to 1 when the key is missing.
        backgroundIndex = prefs.getInt("background_wallpaper", 1);
        bitmaps = new ArrayList();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        screenHeight = display.getHeight();
        screenWidth = display.getWidth();

        if (bitmaps != null && bitmaps.size() > 0)
            bitmaps.clear();

        if (skipFavorite) {
            loadWallpapers(context);
        } else {
            if (bitmaps != null && bitmaps.size() > 0)
                bitmaps.clear();

            // On the cropped path the index is capped at 1, so a stored 3 becomes 1. This changes
            // only the static copy, not the stored preference.
            if (backgroundIndex > 1)
                backgroundIndex = 1;

            loadCroppedWallpapers(context);

        }
    }


    /**
     * Same lookup as loadWallpapers, but every decoded image is cropped by BitmapScaler to a fixed
     * portrait or landscape size.
     */
    private static void loadCroppedWallpapers(Context context) {
        int N = WallpaperSources.croppedWallpaperUris.size();

        for (int i = 0; i < N; i++) {
            String uri = WallpaperSources.croppedWallpaperUris.get(i);

            if (uri.contains("drawable://")) {
                int d = WallpaperSources.resourceIdForUri(uri);
                Options opts = new Options();
                opts.inSampleSize = 1;
                Bitmap b = BitmapFactory.decodeResource(context.getResources(), d, opts);
                if (b != null && !b.isRecycled()) {
                    // A rotation of 90 or 270, or any value other than 0 or 180, selects the
                    // landscape 800 by 480 target; 0 or 180 selects 480 by 800.
                    if (WallpaperSources.rotation != 0
                            && WallpaperSources.rotation != 180) {
                        bitmaps.add(BitmapScaler.scale(b, 800, 480, BitmapScaler.ScaleMode.CROP));
                    } else {
                        bitmaps.add(BitmapScaler.scale(b, 480, 800, BitmapScaler.ScaleMode.CROP)
                        );
                    }
                }
            } else {
                ImageLoader imageLoader = ImageLoader.getInstance();
                File file = imageLoader.getDiskCache().get(uri);
                if (file.exists()) {
                    String path = imageLoader.getDiskCache().get(uri).getAbsolutePath();
                    Options opts = new Options();
                    opts.inSampleSize = 1;
                    Bitmap b = BitmapFactory.decodeFile(path, opts);
                    if (b != null && !b.isRecycled()) {
                        if (WallpaperSources.rotation != 0
                                && WallpaperSources.rotation != 180) {
                            bitmaps.add(BitmapScaler.scale(b, 800, 480, BitmapScaler.ScaleMode.CROP));
                        } else {
                            bitmaps.add(BitmapScaler.scale(b, 480, 800, BitmapScaler.ScaleMode.CROP)
                            );
                        }
                    }
                }
            }
        }
    }

}
