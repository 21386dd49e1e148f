/*
 * Drives the app as the system and picker would, following the intents it starts instead of naming
 * classes. It opens the main screen, then the screen its first button opens, then the service
 * named by its second button, whose engine gets a display-sized surface. Native graphics mode
 * makes the saved PNGs hold real pixels.
 */
package com.km.lwp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Does the host's part of a start, as Android and the wallpaper picker would: run by
 * `mvn -q test -Dtest=StartApp`, it saves each screen and two wallpaper frames under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity main = Robolectric.buildActivity(WallpaperMainActivity.class).setup().get();
        save(screen(main), "main");

        buttons(main).getChildAt(0).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        // Built from the started intent, so its extras reach the screen as in a real start.
        Activity setting = Robolectric.buildActivity(
                Class.forName(settings.getComponent().getClassName()).asSubclass(Activity.class),
                settings).setup().get();
        save(screen(setting), "settings");

        buttons(main).getChildAt(1).performClick();
        ComponentName picked = shadowOf(main).getNextStartedActivity()
                .getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        WallpaperService service = Robolectric.setupService(
                Class.forName(picked.getClassName()).asSubclass(WallpaperService.class));
        DisplayMetrics metrics = service.getResources().getDisplayMetrics();
        BitmapSurfaceHolder holder =
                new BitmapSurfaceHolder(metrics.widthPixels, metrics.heightPixels);
        WallpaperService.Engine engine = service.onCreateEngine();
        // The system's order: created, changed (rotation and cache load), then visible, the first
        // point at which a frame is drawn.
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888,
                metrics.widthPixels, metrics.heightPixels);
        engine.onVisibilityChanged(true);
        save(holder.bitmap, "wallpaper1");
        // One interval of main-looper time runs the posted step, so wallpaper2 shows the next
        // bitmap.
        shadowOf(Looper.getMainLooper())
                .idleFor(Duration.ofMillis(WallpaperPrefs.getInterval(service)));
        save(holder.bitmap, "wallpaper2");
    }

    private static ViewGroup buttons(Activity activity) {
        // Buttons are the children of the content view's first child, in layout order.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static Bitmap screen(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Measured after setup, when the decor view has been laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void save(Bitmap bitmap, String name) throws Exception {
        // Relative to the working directory; FileOutputStream fails if target does not exist
        // there, and the absolute path is printed.
        File file = new File("target", name + ".png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(file);
    }
}
