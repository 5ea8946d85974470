/*
 * Robolectric tests for the Mine tab, together with helpers that other test classes share: login,
 * mainTab, mine, shows, tap, worksCard and deleteCard. login posts the credentials through
 * HttpEngine, waits for the answer and writes sid, id and mobile into UserSessionManager, so later
 * requests and screens run as that user; each test therefore logs in before it builds
 * MainActivity. Tests drive the real screens, fetch each newly started activity with
 * AppRunner.follow, and then check the records the server keeps, read through StandInServer's user
 * and article accessors. Results between activities are handed back by hand with passResult.
 */
package com.veldavia.cocok.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldavia.cocok.R;
import com.veldavia.cocok.activity.ChangeAvatarActivity;
import com.veldavia.cocok.activity.EditInfoActivity;
import com.veldavia.cocok.activity.EditNameAndIdActivity;
import com.veldavia.cocok.activity.MainActivity;
import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.net.HttpEngine;
import com.veldavia.cocok.net.ServerConfig.ApiUrls;
import com.veldavia.cocok.net.callback.JsonCallback;
import com.veldavia.cocok.server.StandInServer;
import com.veldavia.cocok.tools.AppRunner;
import com.veldavia.cocok.utils.UserSessionManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Mine tab, its header and lists, and the profile editors. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /**
     * Set once per class and read after UI actions to check the user and article records the
     * server has stored.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = AppRunner.server();
    }

    /** Logs a seed user in through the stand-in's login API and stores the session as the app does. */
    public static void login(String phone, String password) {
        // A one-element array lets the anonymous callback hand the response back to this method.
        BaseResponseBean[] answer = new BaseResponseBean[1];
        JSONObject body = new JSONObject();
        body.put("mobile", phone);
        body.put("password", password);
        HttpEngine.post(ApiUrls.LOGIN_URL).body(body).execute(new JsonCallback() {
            @Override
            public void handleData(BaseResponseBean bean) {
                answer[0] = bean;
            }
        });
        // Waits at most 10000 ms. If the login fails or never answers, answer[0] stays null and
        // the next line throws a NullPointerException.
        AppRunner.runUntil(() -> answer[0] != null, 10000);
        // The response's data field is a JSON string holding sid, id and mobile.
        JSONObject user = JSON.parseObject(answer[0].data);
        // Overwrites any earlier session, which is why a test can switch users with a second login
        // call.
        UserSessionManager.setSessionId(user.getString("sid"));
        UserSessionManager.setUserId(user.getString("id"));
        UserSessionManager.setLoginPhone(user.getString("mobile"));
    }

    /** Opens MainActivity and taps a bottom tab. */
    public static Activity mainTab(int tabId) {
        // setup() runs create, start and resume, and visible() attaches the window so views get a
        // size and can receive taps.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        AppRunner.tap(main.findViewById(tabId));
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the tab's fragment is committed on the next loop
        return main;
    }

    /** Opens MainActivity on the Mine tab and waits for the profile that its header and editors use. */
    public static Activity mine() {
        Activity main = mainTab(R.id.rb_mine);
        // The fragment is looked up again on every poll because it is added only after the tab is
        // tapped.
        assertTrue(AppRunner.runUntil(() -> {
            MineFragment mine = AppRunner.fragment(main, MineFragment.class);
            return mine != null && mine.getUserProfileBean() != null;
        }, 10000));
        return main;
    }

    /**
     * Polls the texts of the whole window until one entry equals the text exactly or the timeout
     * passes. On failure it prints every text present, so the test output shows what was on
     * screen.
     */
    public static boolean shows(Activity activity, String text, long timeoutMs) {
        boolean found = AppRunner.runUntil(() -> AppRunner.texts(activity.getWindow().getDecorView()).contains(text), timeoutMs);
        if (!found) {
            System.out.println("MISSING '" + text + "' in " + AppRunner.texts(activity.getWindow().getDecorView()));
        }
        return found;
    }

    /** Taps the first visible view showing the text, or its nearest clickable parent. */
    public static void tap(View root, String text) {
        View view = AppRunner.find(root, text);
        // Climbs until it finds a view with a click listener or reaches the root; if the text is
        // not found, view is null and null is passed to AppRunner.tap.
        while (view != null && !view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        AppRunner.tap(view);
    }


    @Test
    public void headerShowsTheProfileAndCounts() {
        login("81200000001", "secret123");
        Activity main = mainTab(R.id.rb_mine);
        assertTrue(shows(main, "COCOK ID:rina.cocok", 10000));
        // Only 1000 ms here, because the header has already loaded by the time the first check
        // passes.
        assertTrue(shows(main, "Deal hunter from Bandung", 1000));
        assertTrue(shows(main, "2 Likes & Collections", 5000));
    }

    @Test
    public void worksByStatusIncludeTheFailedOne() throws Exception {
        login("81200000001", "secret123");
        Activity main = mainTab(R.id.rb_mine);
        assertTrue(shows(main, "Sunscreen test in the sun", 10000));
        // Creates a second article through ARTICLE_UPDATE_URL; the id returned in its response is
        // needed later to check that it was deleted.
        JSONObject spam = new JSONObject();
        spam.put("article_type", 1);
        spam.put("title", "Spam giveaway");
        spam.put("content", "Rejected too.");
        String[] id = new String[1];
        HttpEngine.send(ApiUrls.ARTICLE_UPDATE_URL, "POST", spam, new JsonCallback() {
            @Override
            public void handleData(BaseResponseBean bean) {
                id[0] = JSON.parseObject(bean.data).getString("article_id");
            }
        });
        assertTrue(AppRunner.runUntil(() -> id[0] != null, 10000));
        // Switches the works list to the Failed filter.
        tap(main.getWindow().getDecorView(), "Failed");
        // && short-circuits, so the second title gets its 1000 ms only after the first has
        // appeared.
        assertTrue(shows(main, "Free money scam", 10000) && shows(main, "Spam giveaway", 1000));
        // A failed essay reopens in the editor with its content.
        AppRunner.tap(worksCard(main, "Free money scam"));
        Activity editor = AppRunner.follow(main, com.veldavia.cocok.activity.WriteEssayActivity.class, 5000);
        // The editor must have been started with the isFail extra set to true, which marks a
        // failed essay.
        assertTrue(editor.getIntent().getBooleanExtra("isFail", false));
        // The title field is filled asynchronously, so the check polls instead of reading it once.
        assertTrue(AppRunner.runUntil(() -> "Free money scam".equals(
                ((TextView) editor.findViewById(R.id.et_title)).getText().toString()), 10000));
        // The second card first, then the first: each confirm must delete the card it was opened for.
        deleteCard(main, "Free money scam");
        // article returns null once the server has removed the record, so this waits for the
        // delete request to finish.
        assertTrue(AppRunner.runUntil(() -> server.article("1007") == null, 10000));
        deleteCard(main, "Spam giveaway");
        assertTrue(AppRunner.runUntil(() -> server.article(id[0]) == null, 10000));
    }

    /** The card of a Mine works or drafts list that shows the title (its tag is its position). */
    public static View worksCard(Activity main, String title) {
        // Walks up from the text to the first ancestor whose tag is an Integer; the title must sit
        // inside such a card.
        View card = AppRunner.find(main.getWindow().getDecorView(), title);
        while (!(card.getTag() instanceof Integer)) {
            card = (View) card.getParent();
        }
        return card;
    }

    /** Deletes a Mine works or drafts card through its delete button and the confirm dialog. */
    public static void deleteCard(Activity main, String title) {
        // The card's R.id.tv_like view is the delete button that opens the confirm dialog.
        AppRunner.tap(worksCard(main, title).findViewById(R.id.tv_like));
        // Taps Confirm in the most recent dialog, so calls must not overlap: each dialog is
        // confirmed before the next card is tapped.
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Confirm");
    }

    @Test
    public void avatarFromTheHeaderIsUploadedAndSaved() throws Exception {
        login("81200000001", "secret123");
        Activity main = mine();
        AppRunner.tap(main.findViewById(R.id.fl_avatar));
        ChangeAvatarActivity change = (ChangeAvatarActivity) AppRunner.follow(main, ChangeAvatarActivity.class, 5000);
        // Granting both permissions lets openGallery go on without a permission prompt.
        shadowOf(change.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA);
        change.openGallery();
        // The picker's intent is captured so the result below can be delivered as the answer to
        // it.
        android.content.Intent pick = shadowOf(change).getNextStartedActivity();
        // A small 8x8 JPEG in the cache directory serves as the chosen image.
        java.io.File image = new java.io.File(change.getCacheDir(), "me.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(image)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        java.util.ArrayList<String> paths = new java.util.ArrayList<>();
        paths.add(image.getAbsolutePath());
        android.content.Intent picked = new android.content.Intent();
        // The selected paths go in the Matisse extra that the screen reads from the picker's
        // result.
        picked.putStringArrayListExtra(com.zhihu.matisse.ui.MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths);
        shadowOf(change).receiveResult(pick, Activity.RESULT_OK, picked);
        // String.valueOf turns a missing avatarFileUrl into "null", so the wait keeps polling
        // instead of throwing.
        boolean saved = AppRunner.runUntil(() -> String.valueOf(server.user("81200000001").get("avatarFileUrl"))
                .contains("appImg/"), 10000);
        assertTrue(saved);
    }

    @Test
    public void collectionsListTheStoredArticle() {
        login("81200000001", "secret123");
        Activity main = mainTab(R.id.rb_mine);
        AppRunner.tap(main.findViewById(R.id.ll_tab_two));
        assertTrue(shows(main, "How to write a good review", 10000));
    }

    @Test
    public void likesListTheLikedArticle() {
        login("81200000001", "secret123");
        Activity main = mainTab(R.id.rb_mine);
        AppRunner.tap(main.findViewById(R.id.ll_tab_three));
        assertTrue(shows(main, "Unboxing a rice cooker", 10000));
    }

    /** Nickname, gender, birthday and region (a province, then its city) are each saved, and Mine shows them. */
    @Test
    public void editProfileSavesEachFieldAndMineShowsThem() throws Exception {
        login("81200000001", "secret123");
        Activity main = mine();
        AppRunner.tap(main.findViewById(R.id.tv_edit_profile));
        Activity edit = AppRunner.follow(main, EditInfoActivity.class, 5000);
        AppRunner.tap(edit.findViewById(R.id.rl_name));
        Activity name = AppRunner.follow(edit, EditNameAndIdActivity.class, 5000);
        ((EditText) name.findViewById(R.id.et_name)).setText("Rina Sari");
        AppRunner.tap(name.findViewById(R.id.btn_save));
        assertTrue(AppRunner.runUntil(() -> "Rina Sari".equals(server.user("81200000001").get("nickname")), 10000));
        AppRunner.tap(edit.findViewById(R.id.rl_gender));
        // Choosing "Male" must be stored on the server as gender "1".
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Male");
        assertTrue(AppRunner.runUntil(() -> "1".equals(String.valueOf(server.user("81200000001").get("gender"))), 10000));
        AppRunner.tap(edit.findViewById(R.id.rl_birthday));
        // Confirms the date picker's preselected date; the expected value is whatever date the
        // screen then shows.
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Confirm");
        String birthday = ((TextView) edit.findViewById(R.id.tv_birthday)).getText().toString();
        assertTrue(AppRunner.runUntil(() -> birthday.equals(server.user("81200000001").get("birthday")), 10000));
        AppRunner.tap(edit.findViewById(R.id.rl_region));
        Activity region = AppRunner.follow(edit, com.veldavia.cocok.activity.SelectRegionActivity.class, 5000);
        assertTrue(shows(region, "Bali", 10000));
        tap(region.getWindow().getDecorView(), "Bali");
        Activity area = AppRunner.follow(region, com.veldavia.cocok.activity.RegionSelectAreaActivity.class, 5000);
        tap(area.getWindow().getDecorView(), "Denpasar");
        // Results are passed back up the chain one step at a time, from area to region to edit, as
        // the system would return them.
        passResult(area, region);
        passResult(region, edit);
        assertTrue(AppRunner.runUntil(() -> "5171".equals(server.user("81200000001").get("city")), 10000));
        assertEquals("51", server.user("81200000001").get("province"));
        // Leaving the editor and passing its result to main lets the Mine header show the saved
        // fields.
        edit.onBackPressed();
        passResult(edit, main);
        assertTrue(shows(main, "Bali Denpasar", 10000) && shows(main, "Male", 1000) && shows(main, "Rina Sari", 1000));
    }

    /** Hands a finished activity's result to the one that started it, as the system does. */
    private static void passResult(Activity from, Activity to) {
        // The sender's own intent acts as the request being answered, together with the result
        // code and data it set when it finished.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void bioFromTheHeaderIsSaved() throws Exception {
        // A different seed user, so this test's bio change does not touch the profile the other
        // tests check.
        login("81200000002", "pass1234");
        Activity main = mine();
        AppRunner.tap(main.findViewById(R.id.tv_bio));
        Activity bio = AppRunner.follow(main, EditNameAndIdActivity.class, 5000);
        ((EditText) bio.findViewById(R.id.et_bio)).setText("Looking for phone deals");
        AppRunner.tap(bio.findViewById(R.id.btn_save));
        assertTrue(AppRunner.runUntil(() -> "Looking for phone deals".equals(server.user("81200000002").get("profile")), 10000));
    }

    /** Profile rules: a nickname changed this week can't be edited again; a too-short cocok ID is not sent. */
    @Test
    public void profileRulesRefuseBadEdits() throws Exception {
        // The nickname is changed through the API first, so it counts as changed this week when
        // the editor is tried.
        login("81200000000", "official123");
        BaseResponseBean[] answer = new BaseResponseBean[1];
        JSONObject rename = new JSONObject();
        rename.put("nickname", "COCOK Team");
        HttpEngine.send(ApiUrls.SNS_SAVE_INFO_URL, "POST", rename, new JsonCallback() {
            @Override
            public void handleData(BaseResponseBean bean) {
                answer[0] = bean;
            }
        });
        assertTrue(AppRunner.runUntil(() -> answer[0] != null, 10000));
        Activity main = mine();
        assertTrue(shows(main, "COCOK Team", 10000));
        AppRunner.tap(main.findViewById(R.id.tv_edit_profile));
        Activity edit = AppRunner.follow(main, EditInfoActivity.class, 5000);
        AppRunner.tap(edit.findViewById(R.id.rl_name));
        // Drains every started intent and fails if any targets the name editor; intents without a
        // component are allowed.
        for (android.content.Intent next; (next = shadowOf(edit).getNextStartedActivity()) != null; ) {
            assertTrue(next.getComponent() == null
                    || !next.getComponent().getClassName().equals(EditNameAndIdActivity.class.getName()));
        }
        AppRunner.tap(edit.findViewById(R.id.rl_cocokid));
        Activity id = AppRunner.follow(edit, EditNameAndIdActivity.class, 5000);
        ((EditText) id.findViewById(R.id.et_name)).setText("ab");
        AppRunner.tap(id.findViewById(R.id.btn_save));
        // The stored ID is unchanged and the editor stays open, which shows the save was refused
        // without a request.
        assertEquals("cocokofficial", server.user("81200000000").get("cocokId"));
        assertTrue(!id.isFinishing());
    }
}
