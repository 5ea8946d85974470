/*
 * Checks the app's two upload routes against the shared StandInServer: a picked avatar through the
 * object-storage path and a draft's video through the video-service path. Package-visible helpers
 * log a user in through the app's own HttpEngine, build small PNGs, write bytes into the cache dir
 * and read URLs back after passing them through Loopback.url. Reading back lets each test compare
 * the stored content byte for byte with what was uploaded. UiLibrariesTest reuses these helpers.
 * Each test logs in first, so the session values are set before its screen opens.
 */
package com.veldavia.cocok.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldavia.cocok.R;
import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.bean.DraftsBoxBean;
import com.veldavia.cocok.bean.UserProfileBean;
import com.veldavia.cocok.net.ServerConfig.ApiUrls;
import com.veldavia.cocok.net.callback.JsonCallback;
import com.veldavia.cocok.server.StandInServer;
import com.veldavia.cocok.tools.AppRunner;
import com.veldavia.cocok.utils.UserSessionManager;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.Loopback;
import standin.sdks.Mp4;

/** Issue 5: the avatar goes up through the OSS path, a draft's video through the VOD path. */
@RunWith(RobolectricTestRunner.class)
public class UploadJobsTest {

    /**
     * Set once before the tests; read for the parameters last sent on each API path and for its
     * base URL.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = AppRunner.server();
    }

    /** Logs Rina in through the stand-in's login API and keeps the session as the app does. */
    static void login() {
        // Sent as form params, with the password given in plain text.
        JSONObject params = new JSONObject();
        params.put("mobile", "81200000001");
        params.put("password", "secret123");
        // The one-element array lets the anonymous callback hand the response back, since captured
        // locals must be effectively final; runUntil then waits up to 10 s for it.
        BaseResponseBean[] out = new BaseResponseBean[1];
        com.veldavia.cocok.net.HttpEngine.post(ApiUrls.LOGIN_URL).params(params).execute(new JsonCallback() {
            @Override
            public void handleData(BaseResponseBean bean) {
                out[0] = bean;
            }
        });
        assertTrue(AppRunner.runUntil(() -> out[0] != null, 10000));
        // The response data is parsed as a JSON object; fastjson's getString gives null for an
        // absent field, and that null would be stored as is.
        JSONObject user = JSON.parseObject(out[0].data);
        UserSessionManager.setSessionId(user.getString("sid"));
        UserSessionManager.setUserId(user.getString("id"));
        UserSessionManager.setLoginPhone(user.getString("mobile"));
    }

    /**
     * A 16×16 ARGB bitmap filled with one colour and encoded as lossless PNG, so decoding gives
     * that exact colour back, which the pixel checks rely on.
     */
    static byte[] png(int color) {
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Overwrites any earlier file of the same name in the cache dir; the name matters because the
     * uploaded URL keeps it and the test matches on it.
     */
    static File file(String name, byte[] bytes) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
        }
        return f;
    }

    /**
     * Fails unless the status is 200, then reads the whole body in 4 KB chunks until read reports
     * end of stream.
     */
    static byte[] fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Loopback.url(url)).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    @Test
    public void pickedAvatarIsUploadedToOssAndServedBack() throws Exception {
        login();
        Application app = RuntimeEnvironment.getApplication();
        // Granting storage access up front keeps the avatar flow from stopping at a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserProfileBean profile = new UserProfileBean();
        profile.nickname = "Rina";
        EditInfoActivity act = Robolectric.buildActivity(EditInfoActivity.class,
                new Intent(app, EditInfoActivity.class).putExtra(EditInfoActivity.EXTRA_PROFILE_KEY, profile))
                .setup().visible().get();

        // Tapping the avatar opens a choice dialog; its album option starts the Matisse picker for
        // a result.
        AppRunner.tap(act.findViewById(R.id.iv_avatar));
        AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_album));
        // The picker never runs; its started intent is taken so a result can be delivered to it
        // directly.
        Intent picker = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(MatisseActivity.class.getName(), picker.getComponent().getClassName());

        byte[] bytes = png(Color.BLUE);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file("avatar-pick.png", bytes).getAbsolutePath());
        // One file path is returned under Matisse's result key, the way a real selection would
        // come back.
        shadowOf(act).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths));

        // Waits until saved profile info carries an avatar URL ending with the picked file's name,
        // showing the upload finished and its URL was passed on to the save call.
        assertTrue(AppRunner.runUntil(() -> server.lastParams(ApiUrls.SNS_SAVE_INFO_URL) != null
                && String.valueOf(server.lastParams(ApiUrls.SNS_SAVE_INFO_URL).get("avatarFileUrl")).endsWith("/avatar-pick.png"), 20000));
        String url = (String) server.lastParams(ApiUrls.SNS_SAVE_INFO_URL).get("avatarFileUrl");
        assertTrue(url, url.startsWith("https://cocok.oss.example/appImg/") && url.endsWith("/avatar-pick.png"));
        // Reading that URL back must give exactly the bytes that were picked.
        assertArrayEquals(bytes, fetch(url));
    }

    @Test
    public void draftVideoGoesThroughVodAndIsPublishedWithItsVideoId() throws Exception {
        login();
        Application app = RuntimeEnvironment.getApplication();
        File video = new File(app.getCacheDir(), "draft-video.mp4");
        // Writes a 320×240 MP4 into the cache dir; its bytes are kept for the final comparison.
        Mp4.write(video, 320, 240, 3000);
        byte[] bytes = java.nio.file.Files.readAllBytes(video.toPath());
        DraftsBoxBean draft = new DraftsBoxBean();
        draft.video_local_path = video.getAbsolutePath();
        draft.head_pic = file("draft-cover.png", png(Color.GREEN)).getAbsolutePath();
        draft.videoWidth = 320;
        draft.videoHeight = 240;
        draft.title = "My morning skincare routine";
        // Twelve copies of the sentence, made by replacing the NULs of a 12-char array, give a
        // 156-character body (13 characters each).
        draft.content = new String(new char[12]).replace("\0", "Serum first. ");
        draft.category_id = "a1";
        draft.category_name = "Reviews";
        // The isDraft and draftBean extras hand this draft to the publish screen instead of a new
        // recording.
        VideoPublishActivity act = Robolectric.buildActivity(VideoPublishActivity.class,
                new Intent(app, VideoPublishActivity.class).putExtra("isDraft", true).putExtra("draftBean", draft))
                .setup().visible().get();
        // loadingDialog being set is taken as the sign that the screen has finished setting up
        // before publish is tapped.
        assertTrue(AppRunner.runUntil(() -> act.loadingDialog != null, 10000));

        AppRunner.tap(act.findViewById(R.id.action_publish));
        // Up to 30 s, since the cover and the video must both be uploaded before the article
        // update is sent.
        assertTrue(AppRunner.runUntil(() -> server.lastParams(ApiUrls.ARTICLE_UPDATE_URL) != null, 30000));
        Map<String, Object> sent = server.lastParams(ApiUrls.ARTICLE_UPDATE_URL);
        String videoId = (String) sent.get("video_id");
        assertNotNull(videoId);
        assertEquals("My morning skincare routine", sent.get("title"));
        // The video_id sent names the file the server keeps under /vod, which must match the local
        // video byte for byte.
        assertArrayEquals(bytes, fetch(server.url() + "/vod/" + videoId + ".mp4"));
    }
}
