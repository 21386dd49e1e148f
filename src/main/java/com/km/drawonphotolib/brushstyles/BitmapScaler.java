/*
 * Produces a bitmap of an exact size from one of any size: it scales by the larger of the two
 * ratios and draws only the centred source region that fits, with filtering on.
 */
package com.km.drawonphotolib.brushstyles;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class BitmapScaler {

    public enum ScaleMode {
        CROP
    }

    /**
     * CROP scales the bitmap to cover width x height, keeping its aspect, and cuts out the middle,
     * so the result is exactly width x height.
     */
    public static Bitmap scale(Bitmap bitmap, int width, int height, ScaleMode mode) {
        // The larger ratio makes the scaled source cover both sides. For a 1000x500 source into
        // 400x400, scale is max(0.4, 0.8) = 0.8, so a 500x500 region from left 250, top 0 is drawn
        // into the target.
        float scale = Math.max((float) width / bitmap.getWidth(),
                (float) height / bitmap.getHeight());
        int srcWidth = Math.round(width / scale);
        int srcHeight = Math.round(height / scale);
        int left = (bitmap.getWidth() - srcWidth) / 2;
        int top = (bitmap.getHeight() - srcHeight) / 2;
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(bitmap,
                new Rect(left, top, left + srcWidth, top + srcHeight),
                new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }
}
