/*
 * Runs a live wallpaper that cycles through the bitmaps WallpaperCache holds. The service readies
 * the image loader and URI lists once. On each surface change, an engine stores the display
 * rotation in degrees, reloads the cache and draws. Each draw paints one bitmap over the whole
 * surface and posts the step to the next one on a main-looper handler after the stored interval.
 */
package com.km.lwp.service;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.km.lwp.WallpaperCache;
import com.km.lwp.WallpaperPrefs;
import com.km.lwp.wallpapers.WallpaperSources;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Live wallpaper that shows WallpaperCache's bitmaps one after another, each for the stored
 * interval. It draws with a Canvas on the surface that the engine is handed.
 */
public class GLWallpaperService extends WallpaperService {

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // Started by the picker in a process where the main screen may never have run.
        WallpaperSources.addUris();
    }

    @Override
    public Engine onCreateEngine() {
        return new CarEngine();
    }

    class CarEngine extends Engine {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable showNext = new Runnable() {
            @Override
            public void run() {
                index++;
                draw();
            }
        };
        private SurfaceHolder holder;
        private boolean visible;
        private int index;

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            draw();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            this.holder = holder;
            WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            // getRotation gives 0 to 3, so ROTATION_90 is stored as 90 degrees before the reload,
            // whose crop follows it.
            WallpaperSources.rotation = wm.getDefaultDisplay().getRotation() * 90;
            WallpaperCache.reloadWallpapers(GLWallpaperService.this, false);
            draw();
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            this.holder = null;
            handler.removeCallbacks(showNext);
        }

        /** Draws the current bitmap over the whole surface and schedules the next one. */
        private void draw() {
            // Cleared first so that at most one step is pending, however often callbacks arrive;
            // when the wallpaper is hidden or has no surface, the early return leaves none, which
            // stops the cycle.
            handler.removeCallbacks(showNext);
            if (!visible || holder == null || WallpaperCache.bitmaps.isEmpty()) {
                return;
            }
            // Wraps the index, also after a reload shrinks the list: index 2 with two bitmaps
            // shows the first again.
            index %= WallpaperCache.bitmaps.size();
            Bitmap bitmap = WallpaperCache.bitmaps.get(index);
            Canvas canvas = holder.lockCanvas();
            // A null canvas skips the frame, but the next step is still posted.
            if (canvas != null) {
                canvas.drawBitmap(bitmap, null,
                        new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
                holder.unlockCanvasAndPost(canvas);
            }
            // Read at each post, so a new interval applies only once the pending step has fired.
            handler.postDelayed(showNext, WallpaperPrefs.getInterval(GLWallpaperService.this));
        }
    }
}
