/*
 * Drives the app from WelcomeActivity through two launches and checks both. The first launch goes
 * through the splash guide, and clicking start must save the first-open flag as false. The second
 * launch goes straight to the main screen with its tab bar shown. A local BackendServer runs
 * around each test only when the "shop.host" system property is unset. The last screen is drawn
 * into a bitmap and saved as a PNG under target/screenshots.
 */
package com.selbeza.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.selbeza.shop.server.BackendServer;
import com.selbeza.shop.startactivity.SplashActivity;
import com.selbeza.shop.startactivity.WelcomeActivity;
import com.selbeza.shop.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Starts the app from its launcher activity, as the README says, and keeps a picture of the screen it reaches. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {
    /**
     * Stays null when "shop.host" is set, so tearDown stops only a server this class started.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = System.getProperty("shop.host") == null ? Backend.start() : null;
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void theLauncherShowsTheGuideOnceThenTheMainScreen() throws Exception {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Robolectric's main looper is paused, so this advances three seconds of virtual time;
        // work the welcome screen posts with a delay of up to three seconds runs before the next
        // activity is fetched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        SplashActivity splash = Backend.next(SplashActivity.class);
        splash.findViewById(R.id.splash_start).performClick();
        // The default true is returned only if nothing was stored, so the assertion fails unless
        // clicking start wrote false under IS_FIRST_OPEN.
        assertEquals(false, SharedPreferencesUtils.getParam(WelcomeActivity.IS_FIRST_OPEN, true));
        Backend.next(MainActivity.class);

        // Second launch in the same test: the flag is now false, so the next activity must be
        // MainActivity with no splash in between.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        MainActivity main = Backend.next(MainActivity.class);
        assertTrue(main.findViewById(android.R.id.tabs).isShown());
        screenshot(main, "launch.png");
    }

    /**
     * Draws the decor view at its laid-out size into an ARGB_8888 bitmap and writes it as PNG. The
     * class uses native graphics mode, so the file holds real pixels. A view that was never laid
     * out has width or height 0, and createBitmap throws on that.
     */
    static void screenshot(android.app.Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // mkdirs returns false when the directory already exists; the result is ignored and only
        // the stream below fails if the directory is still missing.
        new File("target/screenshots").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screenshots/" + name)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
