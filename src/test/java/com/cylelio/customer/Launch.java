/*
 * Runs the app from its manifest's launcher activity against the backend that AppHost starts,
 * waits for Home to fill, then prints the screen's texts and saves a PNG of the window. The
 * launcher class is loaded by name from the package manager's launch intent, and the activity is
 * built with that same intent. It is made visible so its views are laid out at the configured 360
 * by 1280 dp size. The wait covers both the server data and Glide's images having arrived.
 */
package com.cylelio.customer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: `mvn -q test -Dtest=Launch`. Starts the stand-in backend, points the app at it,
 * binds the RoboSpice service, launches the launcher activity of the manifest, waits until Home
 * shows the server's banners and hairstyles, prints the screen's texts and writes
 * target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1280dp-xhdpi")
public class Launch {
    @Test
    public void start() throws Exception {
        AppHost.start();
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> main = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        final Activity activity = Robolectric.buildActivity(main, launcher).setup().visible().get();
        final ViewPager banners = (ViewPager) activity.findViewById(R.id.xfe_home_viewpager);
        final ViewGroup hairstyles = (ViewGroup) activity.findViewById(R.id.xfe_home_hairstyle_container);
        // Each getChildAt(0) comes after its count check, so the && chain never reads a child of
        // an empty pager or container; the result is kept and asserted only at the end.
        boolean shown = AppHost.waitUntil(() -> banners.getAdapter() != null
                && banners.getAdapter().getCount() > 0 && hairstyles.getChildCount() > 0
                && banners.getChildCount() > 0 && loaded(banners.getChildAt(0)) && loaded(hairstyles.getChildAt(0)));
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + main.getSimpleName() + ": " + banners.getAdapter().getCount()
                + " banners, " + hairstyles.getChildCount() + " recommended hairstyles ==");
        System.out.print(AppHost.texts(root));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // The window is drawn once, then drawn again into the same bitmap after a second of
        // main-looper time, so the saved image shows the finished fade rather than its first
        // frame.
        root.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the images fade in
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/launch.png");
        // Asserted last, so the texts and the screenshot are still produced when Home never
        // filled.
        assertTrue("Home shows the server's banners and hairstyles", shown);
    }

    /** Glide fades a loaded image in over its placeholder. */
    private static boolean loaded(View image) {
        // Any other drawable, or none at all, counts as not loaded, because instanceof is false
        // for null.
        return ((ImageView) image).getDrawable() instanceof TransitionDrawable;
    }
}
