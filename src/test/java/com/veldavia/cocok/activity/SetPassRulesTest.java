/*
 * Drives the forgotten-password screen against the shared StandInServer. It fills the phone and
 * code fields, then taps the button with each of four passwords the rule should refuse. For each
 * refused value it checks that the last change-password request the server recorded is still the
 * same object. It then sends one accepted password and checks the password and mobile the server
 * received.
 */
package com.veldavia.cocok.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.veldavia.cocok.R;
import com.veldavia.cocok.login.SetPassViewModel;
import com.veldavia.cocok.net.ServerConfig.ApiUrls;
import com.veldavia.cocok.server.StandInServer;
import com.veldavia.cocok.tools.AppRunner;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 6: the password rule (StringUtils.isValidPassword) decides what the reset screen sends. */
@RunWith(RobolectricTestRunner.class)
public class SetPassRulesTest {

    /**
     * Set once before any test; read to see what the app last sent on a given API path.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = AppRunner.server();
    }

    @Test
    public void onlyAValidPasswordIsSent() {
        Application app = RuntimeEnvironment.getApplication();
        // The MODE_FORGET extra selects the reset mode, which here is the flow that posts to
        // CHANGE_PWD_URL.
        SetPassActivity act = Robolectric.buildActivity(SetPassActivity.class, new Intent(app, SetPassActivity.class)
                .putExtra(SetPassActivity.EXTRA_PASS_TYPE, SetPassViewModel.MODE_FORGET)).setup().visible().get();
        ((EditText) act.findViewById(R.id.number_input_et)).setText("81200000002");
        ((EditText) act.findViewById(R.id.captcha_input_et)).setText("000000");
        // The password field is found as the first child of the clear button's parent, so
        // reordering that row in the layout breaks this lookup.
        EditText password = (EditText) ((ViewGroup) act.findViewById(R.id.iv_clear3).getParent()).getChildAt(0);
        // Captured before any tap and compared by identity; a refused password leaves this exact
        // map as the last one recorded.
        Map<String, Object> before = server.lastParams(ApiUrls.CHANGE_PWD_URL);

        // Each value differs from the accepted one in one visible way: a space, only five
        // characters, a non-ASCII letter, and 21 characters.
        for (String bad : new String[] {"pass 1234", "abc12", "pässword1", "a23456789012345678901"}) {
            password.setText(bad);
            AppRunner.tap(act.findViewById(R.id.login_btn));
            // The condition never holds, so this simply waits the full 500 ms, giving any wrongly
            // sent request time to arrive before the check.
            AppRunner.runUntil(() -> false, 500);
            assertSame(bad, before, server.lastParams(ApiUrls.CHANGE_PWD_URL));
        }

        password.setText("new-pass_99!");
        AppRunner.tap(act.findViewById(R.id.login_btn));
        // A new request replaces the recorded map, so an identity change marks its arrival; the
        // wait is up to 10 s.
        assertTrue(AppRunner.runUntil(() -> server.lastParams(ApiUrls.CHANGE_PWD_URL) != before, 10000));
        assertEquals("new-pass_99!", server.lastParams(ApiUrls.CHANGE_PWD_URL).get("password"));
        assertEquals("81200000002", server.lastParams(ApiUrls.CHANGE_PWD_URL).get("mobile"));
    }
}
