package com.veldavia.cocok.tools;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.veldavia.cocok.activity.MainActivity;
import com.veldavia.cocok.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test (its name matches no surefire pattern): run by {@link RunActivity}. Starts the
 * stand-in server, opens SplashActivity as the launcher does, follows the app to the screen it
 * lands on, prints that screen's texts and saves it as a PNG (-Dlaunch.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreenshotLauncher {

    @BeforeClass
    public static void startServer() {
        System.out.println("backend stand-in: " + AppRunner.server().url());
    }

    @Test
    public void launch() throws Exception {
        File png = new File(System.getProperty("launch.png", "target/screenshot.png")).getAbsoluteFile();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        // passSplash() only peeks at the intent the splash starts, leaving it queued for follow()
        // to take next.
        AppRunner.passSplash(splash, 20000);
        Activity landed = AppRunner.follow(splash, MainActivity.class, 30000);
        // The condition never holds, so this simply runs the looper for 3 s of wall time, letting
        // late replies and posted work settle before texts are read and the screen is drawn.
        AppRunner.runUntil(() -> false, 3000);
        View root = landed.getWindow().getDecorView();
        System.out.println("landed on " + landed.getClass().getName());
        System.out.println("texts: " + AppRunner.texts(root));
        // The size comes from the qualifier: 360 dp and 640 dp at xhdpi (2x) give about 720x1280
        // px. NATIVE graphics mode is what makes root.draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + png + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
    }
}
