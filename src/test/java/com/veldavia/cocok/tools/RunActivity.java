/*
 * A command-line entry that runs ScreenshotLauncher through JUnit and passes the optional output
 * path on as the launch.png property. It prints each failure's header and trace to stderr, then
 * exits with 1 on any failure or 0 if all passed.
 */
package com.veldavia.cocok.tools;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** java ... RunActivity [out.png]: start the app under Robolectric from its launcher, save a PNG. */
public final class RunActivity {
    public static void main(String[] args) {
        if (args.length > 0) {
            System.setProperty("launch.png", args[0]);
        }
        Result r = JUnitCore.runClasses(ScreenshotLauncher.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTestHeader());
            System.err.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
