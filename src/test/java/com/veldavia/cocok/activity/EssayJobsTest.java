/*
 * Covers the essay writing flow against StandInServer: picking head images from a test gallery or
 * the camera, filling WriteEssayActivity, adding a product card, publishing and re-editing,
 * refusals before sending, and local drafts reached from the drafts box, the drawer, the Mine tab
 * and the write guide. freshStart resets process-wide state before each test and registers
 * MediaProvider under the "media" authority, its static rows serving as the device gallery.
 * Helpers open the editor and wait for its category dialog, find views depth first, confirm the
 * top dialog and follow started activities, so each test reads as taps followed by checks on the
 * server's last params or DraftsDb.
 */
package com.veldavia.cocok.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.veldavia.cocok.R;
import com.veldavia.cocok.bean.DraftsBoxBean;
import com.veldavia.cocok.db.DraftsDb;
import com.veldavia.cocok.fragment.MineJobsTest;
import com.veldavia.cocok.net.ServerConfig.ApiUrls;
import com.veldavia.cocok.server.StandInServer;
import com.veldavia.cocok.tools.AppRunner;
import com.veldavia.cocok.utils.ClickUtils;
import com.veldavia.cocok.widgets.richeditview.RichTextEditor;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Picking head images, writing, publishing, editing and drafting essays. */
@RunWith(RobolectricTestRunner.class)
public class EssayJobsTest {

    /**
     * Shared by all tests; articles and the last params per API path are read from it.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = AppRunner.server();
    }

    /**
     * Each test starts as a freshly launched app would: logged in, no drafts, an empty gallery.
     * Statics that outlive a test in this JVM are reset: the drafts helper (it keeps the first
     * test's database), the default EventBus (old screens stay subscribed), FileProvider's
     * cached roots (they name an earlier test's storage folders) and the app-wide fast-tap guard
     * (a tap in the last second of an earlier test would swallow this test's first save).
     */
    @Before
    public void freshStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Storage and camera permissions are granted up front, so the app finds them already held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        AppRunner.login("81200000001", "secret123");
        // The helper is closed and rebuilt on this test's application before clearing, so
        // clearDrafts works on the current database.
        DraftsDb.closeHelper();
        DraftsDb.resetHelper(app);
        DraftsDb.clearDrafts();
        // With the default instance nulled, EventBus.getDefault builds a new bus on its next use.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
        // Rows are static, so they are cleared before the provider is registered again for this
        // test.
        MediaProvider.rows.clear();
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    /**
     * The essay tab's album lists the gallery after a camera cell; a checked picture goes on
     * to the editor, and so does a photo the camera writes to the file shared with it.
     */
    @Test
    public void albumPickOrCameraOpensTheEditor() throws Exception {
        String path = picture("beach.jpg");
        // One gallery row in COLUMNS order: id 7, JPEG type, the file's size, zero duration,
        // bucket b1 named Camera, the file path and modification time 1.
        MediaProvider.rows.add(new Object[]{7L, "image/jpeg", new File(path).length(), 0L, "b1", "Camera", path, 1L});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OprationTabActivity.class);
        intent.putExtra(OprationTabActivity.EXTRA_CURRENT_TAB, 1);
        Activity tabs = AppRunner.open(intent);
        RecyclerView[] grid = new RecyclerView[1];
        // The grid is the RecyclerView whose parent has id container; more than one child means
        // the camera cell at position 0 and at least the picture after it.
        assertTrue(AppRunner.runUntil(() -> (grid[0] = findGrid(tabs.getWindow().getDecorView())) != null
                && grid[0].getChildCount() > 1, 10000));
        // The picture cell's second child is tapped to check it, then apply sends the checked path
        // on.
        AppRunner.tap(((ViewGroup) grid[0].getChildAt(1)).getChildAt(1));
        AppRunner.tap(tabs.findViewById(R.id.button_apply));
        Intent next = nextScreen(tabs);
        assertEquals(WriteEssayActivity.class.getName(), next.getComponent().getClassName());
        // The editor receives the picked file's path as the first entry of its headUrls extra.
        assertEquals(path, next.getStringArrayListExtra("headUrls").get(0));

        // The device's camera app answers the capture intent by writing the photo the uri names
        // (file_paths.xml: my_images = <storage>/Pictures/my_images; Robolectric cannot close a
        // provider's file descriptor on this JDK, so the file is written directly).
        ResolveInfo camera = new ResolveInfo();
        // A resolve info for ACTION_IMAGE_CAPTURE makes the package manager report a camera app,
        // so the capture intent resolves and is started for a result.
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(tabs.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        AppRunner.tap(grid[0].getChildAt(0));
        Intent capture = shadowOf(tabs).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The output uri comes from the app's FileProvider authority; its path under the Pictures
        // folder of external storage is where the photo is written.
        Uri shared = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.veldavia.cocok.fileprovider", shared.getAuthority());
        try (OutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "Pictures" + shared.getPath()))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // An empty OK result answers the capture; the tab then opens the editor with that one
        // file, which must not be empty.
        shadowOf(tabs).receiveResult(capture, Activity.RESULT_OK, new Intent());
        next = nextScreen(tabs);
        assertEquals(WriteEssayActivity.class.getName(), next.getComponent().getClassName());
        List<String> shot = next.getStringArrayListExtra("headUrls");
        assertEquals(1, shot.size());
        assertTrue(shot.get(0), new File(shot.get(0)).length() > 0);
    }

    /**
     * A short title is refused; the title counter follows the title; a product
     * card goes into the body; publishing uploads the head image and sends the content; editing
     * the essay brings it all back and resubmits it under its id.
     */
    @Test
    public void publishedEssayWithCardReopensForEditing() throws Exception {
        ArrayList<String> heads = new ArrayList<>();
        heads.add(picture("head.jpg"));
        // Starts with one head image and no article id, so the editor writes a new essay.
        WriteEssayActivity writer = openEditor(heads, "");
        String category = pickCategory(writer);
        String body = "A long day at the market: fresh fruit, cheap phone cases and a stall selling "
                + "batik shirts that were worth every rupiah we spent there.";
        firstText(editor(writer)).setText(body);
        ((EditText) writer.findViewById(R.id.et_title)).setText("Short");
        // The title "Short" is refused with title_last_tip while the category, head image and body
        // are already set.
        publish(writer);
        assertTrue(ShadowToast.showedToast(writer.getString(R.string.title_last_tip)));

        AppRunner.tap(writer.findViewById(R.id.tv_add_product));
        // Add product starts the card screen for a result; the test opens that intent itself,
        // enters a link, confirms and feeds the card screen's result intent back to the editor.
        Intent cardIntent = shadowOf(writer).getNextStartedActivityForResult().intent;
        Activity card = AppRunner.open(cardIntent);
        ((EditText) card.findViewById(R.id.et_product_link)).setText("https://shop.example/item/42");
        AppRunner.tap(card.findViewById(R.id.btn_title_right));
        assertTrue(AppRunner.runUntil(card::isFinishing, 10000));
        shadowOf(writer).receiveResult(cardIntent, Activity.RESULT_OK, shadowOf(card).getResultIntent());

        ((EditText) writer.findViewById(R.id.et_title)).setText("Market day in Bandung");
        // The counter follows the title: "Market day in Bandung" has 21 characters of 100.
        assertEquals("21/100", ((TextView) writer.findViewById(R.id.tv_title_count)).getText().toString());
        publish(writer);
        assertTrue(AppRunner.runUntil(writer::isFinishing, 20000));
        Map<String, Object> sent = server.lastParams(ApiUrls.ARTICLE_UPDATE_URL);
        String headPic = (String) sent.get("head_pic");
        // head_pic must be an https address with an eight-digit folder under /appImg/ and a name
        // of the form cocok_<digits>_head.jpg; the part from /appImg/ on is then fetched from the
        // server to show a file was stored.
        assertTrue(headPic, headPic.matches("https://cocok\\.oss\\.example/appImg/\\d{8}/cocok_\\d+_head\\.jpg"));
        try (InputStream in = new URL(server.url() + headPic.substring(headPic.indexOf("/appImg/"))).openStream()) {
            assertTrue(in.read() >= 0);
        }
        String content = (String) sent.get("content");
        // The body is sent first, followed by a "^card=" segment whose product link comes after a
        // space.
        assertTrue(content, content.startsWith(body + "^card=") && content.contains(" https://shop.example/item/42"));
        assertEquals("Market day in Bandung", sent.get("title"));

        String articleId = articleIdByTitle("Market day in Bandung");
        assertNotNull(articleId);
        // Reopening with the article id and no head images must load title, category, head image
        // and body back; the wait is on the card's WebView, which appears once the body is
        // rebuilt.
        WriteEssayActivity edit = openEditor(new ArrayList<>(), articleId);
        assertTrue(AppRunner.runUntil(() -> findCard(editor(edit)) != null, 10000));
        assertEquals("Market day in Bandung", ((EditText) edit.findViewById(R.id.et_title)).getText().toString());
        assertEquals(category, ((TextView) edit.findViewById(R.id.tv_category)).getText().toString());
        assertEquals(headPic, String.join(",", edit.getHeadUrls()));
        assertTrue(AppRunner.texts(editor(edit)).contains(body));
        ((EditText) edit.findViewById(R.id.et_title)).setText("Market day in Bandung, again");
        publish(edit);
        assertTrue(AppRunner.runUntil(edit::isFinishing, 20000));
        // The edit is sent under the same id, with content identical to the first publish since
        // only the title changed.
        assertEquals(articleId, server.lastParams(ApiUrls.ARTICLE_UPDATE_URL).get("article_id"));
        assertEquals(content, server.lastParams(ApiUrls.ARTICLE_UPDATE_URL).get("content"));
    }

    /** Refusals before sending: no category, no head image, a short body, an empty or malformed link. */
    @Test
    public void incompleteEssaysAndBadLinksAreRefusedBeforeSending() throws Exception {
        // Kept by reference: an unchanged object after the refusals is taken as no new update
        // request.
        Object lastUpdate = server.lastParams(ApiUrls.ARTICLE_UPDATE_URL);
        WriteEssayActivity writer = openEditor(new ArrayList<>(), "");
        ((EditText) writer.findViewById(R.id.et_title)).setText("Ten chars or more here");
        firstText(editor(writer)).setText("Too short");
        publish(writer);
        // The refusals come in order: category first, then head image, then body length, each
        // checked by fixing the one before.
        assertTrue(ShadowToast.showedToast(writer.getString(R.string.select_category_tip)));
        pickCategory(writer);
        publish(writer);
        assertTrue(ShadowToast.showedToast(writer.getString(R.string.upload_head_tip)));

        RecyclerView heads = writer.findViewById(R.id.headList);
        // The last child of the head list is the add tile; it starts the picker for a result,
        // answered here with one picture path.
        AppRunner.tap(heads.getChildAt(heads.getChildCount() - 1));
        AppRunner.runUntil(() -> shadowOf(writer).peekNextStartedActivityForResult() != null, 5000);
        Intent picker = shadowOf(writer).getNextStartedActivityForResult().intent;
        assertEquals(MatisseActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture("cover.jpg"));
        shadowOf(writer).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths));
        assertEquals(paths, writer.getHeadUrls());
        publish(writer);
        assertTrue(ShadowToast.showedToast(writer.getString(R.string.text_last_tip)));
        // Same object as before the refusals, so no update request went out.
        assertTrue(lastUpdate == server.lastParams(ApiUrls.ARTICLE_UPDATE_URL));

        Object lastCard = server.lastParams(ApiUrls.ARTICLE_GET_GOODS_CARD_LINK_URL);
        Activity card = AppRunner.open(new Intent(writer, AddProductCardActivity.class));
        AppRunner.tap(card.findViewById(R.id.btn_title_right));
        assertTrue(ShadowToast.showedToast(card.getString(R.string.enter_link_tips)));
        ((EditText) card.findViewById(R.id.et_product_link)).setText("shop.example item 42");
        AppRunner.tap(card.findViewById(R.id.btn_title_right));
        assertTrue(ShadowToast.showedToast(card.getString(R.string.enter_legal_link_tips)));
        // Runs the app for half a second so a stray card-link request would be recorded before the
        // check.
        AppRunner.runUntil(() -> false, 500);
        assertTrue(lastCard == server.lastParams(ApiUrls.ARTICLE_GET_GOODS_CARD_LINK_URL));
    }

    /**
     * Leaving the editor with a title saves a local draft; the drafts box opens an essay
     * draft in the editor and a video draft in the video publisher, deletes one by swiping and
     * the rest in select mode.
     */
    @Test
    public void draftsAreSavedReopenedAndDeleted() throws Exception {
        // Two drafts are saved first; leaving the editor with a title asks to save, and confirming
        // makes three.
        saveTwoDrafts();
        WriteEssayActivity writer = openEditor(new ArrayList<>(), "");
        ((EditText) writer.findViewById(R.id.et_title)).setText("Half-written notes");
        firstText(editor(writer)).setText("Things to buy next week");
        writer.onBackPressed();
        clickSure();
        assertTrue(AppRunner.runUntil(writer::isFinishing, 10000));
        assertEquals(3, DraftsDb.queryDrafts().size());

        Activity box = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), DraftsBoxListActivity.class));
        RecyclerView list = box.findViewById(R.id.rl_recyclerview);
        assertTrue(AppRunner.runUntil(() -> list.getChildCount() == 3, 5000));
        // Tapping a row's content opens its draft for a result; the essay draft reopens with its
        // title and body.
        AppRunner.tap(rowTitled(list, "Half-written notes").findViewById(R.id.swipe_content));
        WriteEssayActivity again = (WriteEssayActivity) AppRunner.open(shadowOf(box).getNextStartedActivityForResult().intent);
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(editor(again)).contains("Things to buy next week"), 10000));
        assertEquals("Half-written notes", ((EditText) again.findViewById(R.id.et_title)).getText().toString());

        View video = rowTitled(list, "Clip draft");
        AppRunner.tap(video.findViewById(R.id.swipe_content));
        Intent open = shadowOf(box).getNextStartedActivityForResult().intent;
        assertEquals(VideoPublishActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("isDraft", false));
        // The row's delete button asks for confirmation; once confirmed the list and the database
        // both hold two.
        AppRunner.tap(video.findViewById(R.id.btnDelete));
        clickSure();
        assertTrue(AppRunner.runUntil(() -> list.getChildCount() == 2, 5000));
        assertEquals(2, DraftsDb.queryDrafts().size());

        AppRunner.tap(box.findViewById(R.id.share_model_select));
        // A zero-timeout wait runs the app's pending work once, so select mode is applied before
        // the check boxes are tapped.
        AppRunner.runUntil(() -> true, 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            AppRunner.tap(list.getChildAt(i).findViewById(R.id.checkbox));
        }
        TextView delete = box.findViewById(R.id.tv_del);
        // The delete label shows the number of checked drafts, here "(2)".
        assertEquals(box.getString(R.string.delete) + "(2)", delete.getText().toString());
        AppRunner.tap(delete);
        AppRunner.tapAndJoin(sureButton());
        assertTrue(DraftsDb.queryDrafts().isEmpty());
        // With every draft gone, the box shows its empty view.
        assertEquals(View.VISIBLE, box.findViewById(R.id.empty_view_top).getVisibility());
    }

    /**
     * Where the drafts are reached: the drawer's badge counts the drafts and its Drafts entry opens the box; Mine's
     * drafts tab lists a draft and opens it in the editor; the Write guide opens the box.
     */
    @Test
    public void draftsAreReachedFromDrawerMineAndWriteGuide() throws Exception {
        saveTwoDrafts();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        AppRunner.tap(main.findViewById(R.id.rb_mine));
        assertTrue(AppRunner.runUntil(() -> main.findViewById(R.id.fl_more) != null, 5000));
        AppRunner.tap(main.findViewById(R.id.fl_more));
        TextView badge = main.findViewById(R.id.tv_drafts_num);
        // The drawer slides open as frames are drawn; Robolectric draws none, so the test does.
        View drawer = main.getWindow().getDecorView();
        // The canvas matches the window's size, and each poll draws one frame onto it to move the
        // drawer on.
        Canvas frame = new Canvas(Bitmap.createBitmap(drawer.getWidth(), drawer.getHeight(), Bitmap.Config.ARGB_8888));
        assertTrue(AppRunner.runUntil(() -> {
            drawer.draw(frame);
            return "2".equals(badge.getText().toString());
        }, 5000));
        AppRunner.tap(main.findViewById(R.id.rl_drafts));
        // The drawer's drafts entry starts the drafts box.
        assertEquals(DraftsBoxListActivity.class.getName(), nextScreen(main).getComponent().getClassName());

        AppRunner.tap(main.findViewById(R.id.tv_draft));
        // Mine's drafts tab lists the essay draft; opening it passes the draft bean to the editor.
        assertTrue(AppRunner.runUntil(() -> AppRunner.find(main.getWindow().getDecorView(), "Packing list") != null, 5000));
        AppRunner.tap(MineJobsTest.worksCard(main, "Packing list"));
        Intent open = nextScreen(main);
        assertEquals(WriteEssayActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Packing list", ((DraftsBoxBean) open.getParcelableExtra("draftBean")).title);
        // Each confirm deletes the draft it was asked for: the second card first, then the first.
        MineJobsTest.deleteCard(main, "Clip draft");
        assertTrue(AppRunner.runUntil(() -> DraftsDb.queryDrafts().size() == 1, 5000));
        assertEquals("Packing list", DraftsDb.queryDrafts().get(0).title);
        MineJobsTest.deleteCard(main, "Packing list");
        assertTrue(AppRunner.runUntil(() -> DraftsDb.queryDrafts().isEmpty(), 5000));

        // The write guide's drafts tile also starts the drafts box.
        Activity guide = AppRunner.open(new Intent(main, WriteOprationActivity.class));
        AppRunner.tap(guide.findViewById(R.id.fl_drafts_box));
        assertEquals(DraftsBoxListActivity.class.getName(), nextScreen(guide).getComponent().getClassName());
    }

    /**
     * Opens the editor with head image paths and an article id, empty for a new essay, and waits
     * up to 10 seconds for its category dialog, which pickCategory needs.
     */
    private static WriteEssayActivity openEditor(ArrayList<String> heads, String articleId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WriteEssayActivity.class);
        intent.putStringArrayListExtra("headUrls", heads);
        intent.putExtra("article_id", articleId);
        WriteEssayActivity writer = (WriteEssayActivity) AppRunner.open(intent);
        assertTrue(AppRunner.runUntil(() -> writer.getBottomListDialog() != null, 10000));
        return writer;
    }

    /** Picks the first category in the editor's own category dialog; returns its name. */
    private static String pickCategory(WriteEssayActivity writer) {
        // The category label opens the dialog; its first row's text is returned, and a reopened
        // essay later shows that same text as its category.
        AppRunner.tap(writer.findViewById(R.id.tv_category));
        ViewGroup rows = writer.getBottomListDialog().findViewById(R.id.ll_category_items);
        String name = ((TextView) rows.getChildAt(0)).getText().toString();
        AppRunner.tap(rows.getChildAt(0));
        return name;
    }

    /** Taps publish. */
    private static void publish(Activity writer) {
        AppRunner.tap(writer.findViewById(R.id.tv_publish));
    }

    /** Saves a video draft ("Clip draft") and an essay draft ("Packing list"). */
    private static void saveTwoDrafts() {
        // Saves type 2 first, then type 1, so the video draft "Clip draft" goes in before the
        // essay draft "Packing list".
        for (int type = 2; type >= 1; type--) {
            DraftsBoxBean draft = new DraftsBoxBean();
            draft.title = type == 2 ? "Clip draft" : "Packing list";
            draft.article_type = type;
            DraftsDb.saveDraft(draft);
        }
    }

    /** Confirms the dialog showing on top that has a confirm button. */
    private static void clickSure() {
        AppRunner.tap(sureButton());
    }

    /** The confirm button of the dialog showing on top that has one. */
    private static View sureButton() {
        // Scans shown dialogs newest first and takes the first still showing that has tv_sure;
        // none gives an AssertionError.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(R.id.tv_sure) != null) {
                return shown.get(i).findViewById(R.id.tv_sure);
            }
        }
        throw new AssertionError("no confirm dialog");
    }

    /** The next screen an activity started, skipping permission requests and intents with no component. */
    private static Intent nextScreen(Activity from) {
        // Drains started intents until one has a component and no action, so implicit and action
        // intents such as the camera capture are skipped; returns it without opening it, or null
        // when none arrives within 5 seconds.
        Intent[] next = new Intent[1];
        AppRunner.runUntil(() -> {
            while ((next[0] = shadowOf(from).getNextStartedActivity()) != null) {
                if (next[0].getComponent() != null && next[0].getAction() == null) {
                    return true;
                }
            }
            return false;
        }, 5000);
        return next[0];
    }

    /**
     * The first row whose texts include the title; an AssertionError when no row does.
     */
    private static View rowTitled(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRunner.texts(list.getChildAt(i)).contains(title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static RichTextEditor editor(Activity activity) {
        return activity.findViewById(R.id.richTextEditor);
    }

    /**
     * Linear scan of article ids 5001 to 5999 on the server; null when no article there has the
     * title.
     */
    private static String articleIdByTitle(String title) {
        for (int id = 5001; id < 6000; id++) {
            Map<String, Object> a = server.article(String.valueOf(id));
            if (a != null && title.equals(a.get("title"))) {
                return String.valueOf(id);
            }
        }
        return null;
    }

    /**
     * Writes a 400×300 JPEG of one solid colour to the cache directory and returns its path, so
     * the file has a real size and decodes as an image.
     */
    private static String picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 40));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    /** The first view of a type under a view (depth first) that the test accepts. */
    private static <T extends View> T find(View view, Class<T> type, java.util.function.Predicate<View> ok) {
        // Pre-order, depth-first search: the view itself is tested before its children, and the
        // first match returned ends the search.
        if (type.isInstance(view) && ok.test(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, ok);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static RecyclerView findGrid(View root) {
        // The album grid is told apart from other RecyclerViews by its parent's id.
        return find(root, RecyclerView.class, v -> v.getParent() != null && ((View) v.getParent()).getId() == R.id.container);
    }

    private static EditText firstText(View root) {
        return find(root, EditText.class, v -> true);
    }

    private static WebView findCard(View root) {
        return find(root, WebView.class, v -> true);
    }

    /** The device gallery for the test: MediaStore rows a test adds, answered for any media uri. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Column order must match the Object[] rows tests add.
         */
        static final String[] COLUMNS = {"_id", "mime_type", "_size", "duration", "bucket_id", "bucket_display_name",
                "_data", "date_modified"};
        static final List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A last path segment of only digits selects the row with that id, such as "7" giving
            // row 7; any other uri returns every row.
            String last = uri.getLastPathSegment();
            MatrixCursor cursor = new MatrixCursor(COLUMNS);
            for (Object[] row : rows) {
                if (!last.matches("\\d+") || row[0].toString().equals(last)) {
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The gallery is read-only: type is unknown and writes change nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
