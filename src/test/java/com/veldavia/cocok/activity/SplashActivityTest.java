/*
 * Starts the launcher splash with no extras and lets AppRunner step past its ad and guide. It
 * follows the MainActivity that the splash starts, then waits up to 15 s for the home feed to show
 * a known deal title served by the shared StandInServer.
 */
package com.veldavia.cocok.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.veldavia.cocok.tools.AppRunner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher's splash shows the start ad and the guide, then opens the Home tab's deals. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void startServer() {
        // Called only for its effect; the returned server is not used by this class.
        AppRunner.server();
    }

    @Test
    public void splashLeadsToTheDealsFeed() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        AppRunner.passSplash(splash, 20000);
        Activity main = AppRunner.follow(splash, MainActivity.class, 20000);
        assertTrue(main instanceof MainActivity);
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(main.getWindow().getDecorView())
                .contains("Wardah sunscreen SPF 35"), 15000));
    }
}
