/*
 * Drives the wallpaper engine on a 320x470 bitmap surface and reads pixels to see which car is
 * shown and when it changes. Native graphics makes the drawn pixels real, and the main looper is
 * advanced by hand so the engine's posted switches run at exact times.
 */
package com.km.lwp.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;
import android.view.WindowManager;

import com.km.lwp.BitmapSurfaceHolder;
import com.km.lwp.WallpaperCache;
import com.km.lwp.WallpaperPrefs;
import com.km.lwp.wallpapers.WallpaperSources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GLWallpaperServiceTest {
    private static final int BACKGROUND = 0xFF212121, CAR2 = 0xFF1976D2, CAR3 = 0xFF388E3C;

    private final BitmapSurfaceHolder holder = new BitmapSurfaceHolder(320, 470);

    /** As the picker does in a fresh process: creates the service and shows its engine. */
    private WallpaperService.Engine show() {
        // Emptied so that the service's onCreate refills them, as in a process where the main
        // screen never ran.
        WallpaperSources.wallpaperUris.clear();
        WallpaperSources.croppedWallpaperUris.clear();
        WallpaperService.Engine engine =
                Robolectric.setupService(GLWallpaperService.class).onCreateEngine();
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 320, 470);
        // Until the engine is visible, draw returns early; this call paints the first frame and
        // posts the switch.
        engine.onVisibilityChanged(true);
        return engine;
    }

    private void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The car's colour in the middle of the frame, after checking that it fills the corner. */
    private int car() {
        assertEquals(BACKGROUND, holder.bitmap.getPixel(0, 0));
        // The centre of the 320x470 surface.
        return holder.bitmap.getPixel(160, 235);
    }

    @Test
    public void showsCarsInTurnEveryStoredInterval() {
        show();
        assertEquals(Arrays.asList(WallpaperSources.extraUris), WallpaperSources.croppedWallpaperUris);
        assertEquals(CAR2, car());
        // The switch already posted keeps its 3000 ms delay, so the new interval applies only from
        // the next post. CAR3 shows at 3000 ms, then CAR2 again 1000 ms later as the index wraps
        // over two bitmaps.
        WallpaperPrefs.setInterval(RuntimeEnvironment.getApplication(), 1000);
        idle(2999);
        assertEquals(CAR2, car());
        idle(1);
        assertEquals(CAR3, car());
        idle(1000);
        assertEquals(CAR2, car());
    }

    @Test
    public void noSwitchingWhileHidden() {
        WallpaperService.Engine engine = show();
        // Hiding removes the pending switch, so 10 s pass with no change; showing again redraws
        // the same index and starts a fresh 3000 ms wait.
        engine.onVisibilityChanged(false);
        idle(10000);
        assertEquals(CAR2, car());
        engine.onVisibilityChanged(true);
        assertEquals(CAR2, car());
        idle(3000);
        assertEquals(CAR3, car());
    }

    @Test
    public void rotatedDisplayGivesLandscapeCrop() {
        Context app = RuntimeEnvironment.getApplication();
        // ROTATION_90 makes the engine store 90 degrees and reload the cache with landscape crops.
        shadowOf(((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay())
                .setRotation(Surface.ROTATION_90);
        show();
        assertEquals(90, WallpaperSources.rotation);
        for (Bitmap bitmap : WallpaperCache.bitmaps) {
            assertEquals(800, bitmap.getWidth());
            assertEquals(480, bitmap.getHeight());
        }
    }
}
