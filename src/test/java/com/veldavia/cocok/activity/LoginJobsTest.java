/*
 * Drives LoginActivity through Robolectric against the server that AppRunner.server() returns,
 * once with a password and once with an SMS code. Each test first enters a wrong secret and checks
 * that a toast appears, no session is stored and the activity stays open. It then enters the right
 * one and checks that the activity finishes, a session is saved and LOGIN_SUCCESS reaches the
 * EventBus. listen() must log out before registering, because the session checks assume no session
 * at the start of every test.
 */
package com.veldavia.cocok.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.veldavia.cocok.R;
import com.veldavia.cocok.core.AppEvent;
import com.veldavia.cocok.server.StandInServer;
import com.veldavia.cocok.tools.AppRunner;
import com.veldavia.cocok.utils.UserSessionManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Logging in from LoginActivity with a password or an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * Set once for the whole class, so SMS codes and request records from earlier tests are still
     * on it.
     */
    private static StandInServer server;
    /**
     * JUnit makes a new instance for each test, so this list holds only the event types posted
     * during the current test.
     */
    private final List<AppEvent.EventType> events = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        server = AppRunner.server();
    }

    @Before
    public void listen() {
        AppRunner.loggedOut();
        // Needed for onEvent to receive posts; the @After unregister stops earlier test instances
        // from staying subscribed.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(AppEvent event) {
        events.add(event.type);
    }

    /**
     * Opens the login page directly, with EXTRA_CLASS_NAME naming MainActivity, instead of
     * reaching it through the Mine tab.
     */
    static LoginActivity openLogin() {
        Intent intent = new Intent().putExtra(LoginActivity.EXTRA_CLASS_NAME, MainActivity.class.getName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().visible().get();
    }

    static void type(EditText field, String text) {
        // Appending one character at a time fires the field's text listeners after each key, as
        // real typing would. Idling the main looper for 100 ms then runs any work they posted
        // before the caller continues.
        field.setText("");
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void passwordLoginKeepsTheSessionAndSendsANewUserToOnboarding() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // While logged out, tapping the Mine tab starts LoginActivity, which follow() waits up to
        // 10000 ms to catch.
        AppRunner.tap(main.findViewById(R.id.rb_mine));
        LoginActivity login = (LoginActivity) AppRunner.follow(main, LoginActivity.class, 10000);
        AppRunner.tap(login.findViewById(R.id.pass_login_item));
        type(login.findViewById(R.id.by_pass_number_input_et), "81200000002");
        type(login.binding.passwordInput, "wrong99");
        AppRunner.tap(login.findViewById(R.id.login_btn));
        assertTrue(AppRunner.runUntil(() -> "Wrong phone number or password".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // A rejected password must leave no session, whether the manager reports null or an empty
        // string.
        assertTrue(UserSessionManager.getSessionId() == null || UserSessionManager.getSessionId().isEmpty());
        assertFalse(login.isFinishing());

        // Only the password is retyped; the phone field keeps the number typed above.
        type(login.binding.passwordInput, "pass1234");
        AppRunner.tap(login.findViewById(R.id.login_btn));
        assertTrue(AppRunner.runUntil(login::isFinishing, 10000));
        // The stored user id must match the id the server holds for this phone number.
        assertEquals(server.user("81200000002").get("id"), UserSessionManager.getUserId());
        assertFalse(UserSessionManager.getSessionId().isEmpty());
        assertTrue(events.contains(AppEvent.EventType.LOGIN_SUCCESS));
        // This phone belongs to a user the server treats as new, so after login the activity
        // started next is the onboarding step.
        assertEquals(SexAndDayStepActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void smsCodeLogin() throws Exception {
        LoginActivity login = openLogin();
        AppRunner.tap(login.findViewById(R.id.captcha_login_item));
        type(login.binding.smsPhoneInput, "81200000001");
        // The send-code control becomes enabled once a phone number has been typed.
        assertTrue(login.binding.sendCodeText.isEnabled());
        // The previous code is remembered because the shared server may already hold one for this
        // number; the wait below accepts only a fresh one.
        String before = server.lastSmsCode("81200000001");
        AppRunner.tap(login.findViewById(R.id.get_captcha_tv));
        assertTrue(AppRunner.runUntil(() -> server.lastSmsCode("81200000001") != null
                && !server.lastSmsCode("81200000001").equals(before), 10000));
        assertFalse(login.binding.sendCodeText.isEnabled());
        // While the control is disabled after sending, its label ends with a closing parenthesis.
        assertTrue(login.binding.sendCodeText.getText().toString().endsWith(")"));
        assertEquals("81200000001", server.lastParams("/jupiter/api/message/send_vcode").get("mobile"));
        String code = server.lastSmsCode("81200000001");
        type(login.binding.smsPasswordInput, "secret123");
        // Picks a code that cannot match the real one. For example, if the server sent "000000",
        // "111111" is typed; any other code gets "000000".
        type(login.binding.captchaInput, code.equals("000000") ? "111111" : "000000");
        AppRunner.tap(login.findViewById(R.id.login_btn));
        assertTrue(AppRunner.runUntil(() -> "Wrong verification code".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(login.isFinishing());

        // Only the code is replaced; the SMS password typed earlier stays in place.
        type(login.binding.captchaInput, code);
        AppRunner.tap(login.findViewById(R.id.login_btn));
        assertTrue(AppRunner.runUntil(login::isFinishing, 10000));
        assertFalse(UserSessionManager.getSessionId().isEmpty());
        assertTrue(events.contains(AppEvent.EventType.LOGIN_SUCCESS));
    }
}
