/*
 * A test surface holder whose locked canvases all draw into one public bitmap of the given size,
 * so tests can read the pixels a wallpaper engine painted.
 */
package com.km.lwp;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.robolectric.shadows.ShadowSurfaceView;

/** A wallpaper surface of the given size whose canvas draws into a bitmap. */
public class BitmapSurfaceHolder extends ShadowSurfaceView.FakeSurfaceHolder {
    public final Bitmap bitmap;

    public BitmapSurfaceHolder(int width, int height) {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    @Override
    public Canvas lockCanvas() {
        return new Canvas(bitmap);
    }
}
