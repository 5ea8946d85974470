/*
 * Drives the account screens through Robolectric against the shared StandInServer: registering and
 * resetting a password on the set-password screen, changing it from settings, onboarding a new
 * user and logging out. Each test starts logged out, with this instance subscribed to the default
 * EventBus so that AppEvent types collect in events until the test ends. Screen changes are
 * followed with next, which waits for the next started screen and opens it. submitPassword and
 * loginWithPassword fill forms and block until their screen finishes, so the assertions after them
 * see the server's state once the request is done.
 */
package com.veldavia.cocok.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.veldavia.cocok.R;
import com.veldavia.cocok.core.AppEvent;
import com.veldavia.cocok.server.StandInServer;
import com.veldavia.cocok.tools.AppRunner;
import com.veldavia.cocok.utils.UserSessionManager;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.io.FileOutputStream;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Register, reset and change the password, onboarding, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Shared by every test in the class; after each request the tests read user records, and the
     * last params sent to an API path, from it to check what the app sent.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = AppRunner.server();
    }

    /**
     * Event types received during one test, in arrival order; JUnit builds a new instance per
     * test, so the list starts empty, and onEvent fills it only while this instance is registered.
     */
    private final List<AppEvent.EventType> events = new ArrayList<>();

    @Before
    public void loggedOut() {
        AppRunner.loggedOut();
        // Registered after the logged-out reset, so only events posted by the test's own steps are
        // recorded.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        // Without this, the default EventBus would keep this instance and deliver later tests'
        // events to it.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(AppEvent event) {
        events.add(event.type);
    }

    /**
     * Polls for up to 10 seconds for the next started intent that counts as a screen, then opens
     * it with AppRunner; the one-element array lets the lambda hand the found intent out, since a
     * lambda may only capture effectively final locals.
     */
    private static Activity next(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        // Picker starts already taken for their result and permission requests are not screens.
        AppRunner.runUntil(() -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            // Intents with no component and MatisseActivity starts are taken off the queue and
            // dropped; the loop stops at the first other intent, or at an empty queue, in which
            // case the condition is retried on the next poll.
            while (i != null && (i.getComponent() == null
                    || MatisseActivity.class.getName().equals(i.getComponent().getClassName()))) {
                i = shadowOf(from).getNextStartedActivity();
            }
            // Stores and tests in one step: a non-null intent ends the wait with next[0] holding
            // the screen to open.
            return (next[0] = i) != null;
        }, 10000);
        return AppRunner.open(next[0]);
    }

    /** Fills the set-password screen: phone (if editable), code or old password, new password. */
    private static void submitPassword(SetPassActivity setPass, String phone, String codeOrOld, String password) {
        // A null phone leaves the number field untouched, as on the change-password screen where
        // that field is disabled.
        if (phone != null) {
            LoginJobsTest.type(setPass.findViewById(R.id.number_input_et), phone);
        }
        // A null codeOrOld means an SMS code is used: the code last recorded for the phone is
        // noted, the get-code button tapped, and the wait ends when the server records a different
        // one, which is then typed. String.valueOf turns a missing code into "null", so a first
        // send counts as a change too.
        if (codeOrOld == null) {
            String before = String.valueOf(server.lastSmsCode(phone));
            AppRunner.tap(setPass.findViewById(R.id.get_captcha_tv));
            AppRunner.runUntil(() -> !before.equals(String.valueOf(server.lastSmsCode(phone))), 10000);
            codeOrOld = server.lastSmsCode(phone);
        }
        LoginJobsTest.type(setPass.findViewById(R.id.captcha_input_et), codeOrOld);
        // A three-character password must leave the submit button disabled, and the real password
        // must then enable it, so both sides of the length rule are checked before submitting.
        LoginJobsTest.type(setPass.binding.mEtPassword, "abc");
        assertFalse(setPass.findViewById(R.id.login_btn).isEnabled());
        LoginJobsTest.type(setPass.binding.mEtPassword, password);
        assertTrue(setPass.findViewById(R.id.login_btn).isEnabled());
        AppRunner.tap(setPass.findViewById(R.id.login_btn));
        // The screen finishing is the sign that the server accepted the request.
        assertTrue(AppRunner.runUntil(setPass::isFinishing, 10000));
    }

    /**
     * Logs in through the password tab of the login screen and waits for that screen to finish;
     * other tests in the package call it, and it then empties the login screen's started-intent
     * queue so nothing it launched is left to be read later.
     */
    static void loginWithPassword(String phone, String password) {
        LoginActivity login = LoginJobsTest.openLogin();
        AppRunner.tap(login.findViewById(R.id.pass_login_item));
        LoginJobsTest.type(login.findViewById(R.id.by_pass_number_input_et), phone);
        LoginJobsTest.type(login.binding.passwordInput, password);
        AppRunner.tap(login.findViewById(R.id.login_btn));
        assertTrue(AppRunner.runUntil(login::isFinishing, 10000));
        // A user without a nickname is sent on to the onboarding: not a screen these tests follow.
        while (shadowOf(login).getNextStartedActivity() != null) {
        }
    }

    @Test
    public void registerFromTheLoginScreen() throws Exception {
        // The register button leads to the same set-password screen as a reset; the new password
        // must then log in and make the server's id for that phone the session user.
        LoginActivity login = LoginJobsTest.openLogin();
        AppRunner.tap(login.findViewById(R.id.login_button));
        SetPassActivity setPass = (SetPassActivity) next(login);
        submitPassword(setPass, "81299990004", null, "fresh123");
        assertEquals("fresh123", server.user("81299990004").get("password"));
        // The code for registration is requested from send_vcode with type change_pwd, the same
        // type checked in the last params of that path.
        assertEquals("change_pwd", server.lastParams("/jupiter/api/message/send_vcode").get("type"));
        loginWithPassword("81299990004", "fresh123");
        assertEquals(server.user("81299990004").get("id"), UserSessionManager.getUserId());
    }

    @Test
    public void forgottenPasswordIsResetThenChangedBackFromSettings() throws Exception {
        LoginActivity login = LoginJobsTest.openLogin();
        // The forgotten-password path resets over SMS; the same account then changes the password
        // again from settings, with the reset password as the old one.
        AppRunner.tap(login.findViewById(R.id.forget_pass_tv));
        submitPassword((SetPassActivity) next(login), "81200000001", null, "secret456");
        assertEquals("secret456", server.user("81200000001").get("password"));

        loginWithPassword("81200000001", "secret456");
        Activity settings = Robolectric.buildActivity(MySettingActivity.class).setup().visible().get();
        AppRunner.tap(settings.findViewById(R.id.rl_pass));
        SetPassActivity change = (SetPassActivity) next(settings);
        // Opened from settings, the screen shows the logged-in phone in a disabled field, so
        // submitPassword gets no phone and the old password in place of a code.
        assertFalse(change.findViewById(R.id.number_input_et).isEnabled());
        submitPassword(change, null, "secret456", "secret123");
        assertEquals("secret123", server.user("81200000001").get("password"));
    }

    @Test
    public void aWrongOldPasswordIsRefusedAndKeepsThePassword() throws Exception {
        loginWithPassword("81200000002", "pass1234");
        Activity settings = Robolectric.buildActivity(MySettingActivity.class).setup().visible().get();
        AppRunner.tap(settings.findViewById(R.id.rl_pass));
        SetPassActivity change = (SetPassActivity) next(settings);
        // On the change screen the old password goes into the code field; a wrong one must raise
        // the toast, keep the screen open and leave the server's password as it was.
        LoginJobsTest.type(change.findViewById(R.id.captcha_input_et), "wrong123");
        LoginJobsTest.type(change.binding.mEtPassword, "other123");
        AppRunner.tap(change.findViewById(R.id.login_btn));
        assertTrue(AppRunner.runUntil(() -> "The old password is wrong".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(change.isFinishing());
        assertEquals("pass1234", server.user("81200000002").get("password"));
    }

    @Test
    public void onboardingSavesSexBirthdayAvatarAndNickname() throws Exception {
        // The storage write permission is granted before the flow starts, so the app finds it
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String phone = "81299990008";
        LoginActivity login = LoginJobsTest.openLogin();
        // SMS-code login with a number used only here; the login screen then starts the
        // sex-and-birthday step, which next opens.
        AppRunner.tap(login.findViewById(R.id.captcha_login_item));
        LoginJobsTest.type(login.binding.smsPhoneInput, phone);
        AppRunner.tap(login.findViewById(R.id.get_captcha_tv));
        // Waits for the first code the server records for this phone; null means none has been
        // sent yet.
        AppRunner.runUntil(() -> server.lastSmsCode(phone) != null, 10000);
        LoginJobsTest.type(login.binding.smsPasswordInput, "onboard1");
        LoginJobsTest.type(login.binding.captchaInput, server.lastSmsCode(phone));
        AppRunner.tap(login.findViewById(R.id.login_btn));
        SexAndDayStepActivity step1 = (SexAndDayStepActivity) next(login);

        AppRunner.tap(step1.findViewById(R.id.ll_female));
        AppRunner.tap(step1.findViewById(R.id.rl_day));
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), views);
        // The first three NumberPickers in depth-first order get 1995, 6 and 15; the birthday text
        // read afterwards, "1995-06-15", shows they are the year, month and day wheels in that
        // order.
        int[] date = {1995, 6, 15};
        int wheel = 0;
        for (View v : views) {
            if (v instanceof NumberPicker && wheel < 3) {
                ((NumberPicker) v).setValue(date[wheel++]);
            }
        }
        // Every TextView in the dialog whose text equals the confirm string is tapped, which
        // applies the chosen date.
        for (View v : views) {
            if (v instanceof TextView && step1.getString(R.string.confirm).equals(((TextView) v).getText().toString())) {
                AppRunner.tap(v);
            }
        }
        assertEquals("1995-06-15", ((TextView) step1.findViewById(R.id.tv_birthday)).getText().toString());
        AppRunner.tap(step1.findViewById(R.id.bt_next));
        AvatarAndNickNameStepActivity step2 = (AvatarAndNickNameStepActivity) next(step1);
        // Sex and birthday reach the server only after the step advances, so the wait polls the
        // user record; gender "2" follows the female choice.
        assertTrue(AppRunner.runUntil(() -> "1995-06-15".equals(server.user(phone).get("birthday")), 10000));
        assertEquals("2", String.valueOf(server.user(phone).get("gender")));

        // The avatar tap opens a dialog whose album item starts the picker for a result; the test
        // answers that start itself with one file path in the picker's result extra.
        AppRunner.tap(step2.findViewById(R.id.tv_avatar));
        AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_album));
        Intent pick = shadowOf(step2).getNextStartedActivityForResult().intent;
        File image = new File(step2.getCacheDir(), "me.png");
        // A few bytes are written so the returned path names an existing file for the upload.
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(image.getAbsolutePath());
        shadowOf(step2).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths));
        // The upload counts as done once avatarUrl becomes an http address, waited for up to 15
        // seconds.
        assertTrue(AppRunner.runUntil(() -> step2.avatarUrl.startsWith("http"), 15000));

        EditText name = step2.findViewById(R.id.et_name);
        // An all-digit nickname must be refused with the pure-number toast.
        name.setText("12345");
        AppRunner.tap(step2.findViewById(R.id.bt_done));
        assertTrue(AppRunner.runUntil(() -> step2.getString(R.string.pure_number_tip).equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The latest save_info params still hold no nickname, so the digits never reached the
        // server.
        assertFalse(server.lastParams("/jupiter/api/sns/save_info").containsKey("nickname"));
        name.setText("new_member");
        AppRunner.tap(step2.findViewById(R.id.bt_done));
        // A valid nickname ends onboarding in MainActivity, and the server then holds both the
        // nickname and the URL the avatar upload returned.
        Activity main = next(step2);
        assertEquals(MainActivity.class, main.getClass());
        assertEquals("new_member", server.user(phone).get("nickname"));
        assertEquals(step2.avatarUrl, server.user(phone).get("avatarFileUrl"));
    }

    @Test
    public void logoutFromSettings() throws Exception {
        loginWithPassword("81200000000", "official123");
        // The session id is read before logout so the logout request can be checked to carry it.
        String sid = UserSessionManager.getSessionId();

        Activity settings = Robolectric.buildActivity(MySettingActivity.class).setup().visible().get();
        AppRunner.tap(settings.findViewById(R.id.tv_logout));
        Activity login = next(settings);
        assertTrue(login instanceof LoginActivity);
        // Either null or empty counts as a cleared session.
        assertTrue(UserSessionManager.getSessionId() == null || UserSessionManager.getSessionId().isEmpty());
        assertTrue(settings.isFinishing());
        assertEquals(sid, server.lastParams("/jupiter/api/user/logout").get("sid"));
        assertTrue(events.contains(AppEvent.EventType.LOGOUT));
    }

    /**
     * Pre-order, depth-first collection of a view and all its descendants, so the picker's wheels
     * come out in layout order.
     */
    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
