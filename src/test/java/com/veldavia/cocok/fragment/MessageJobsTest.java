package com.veldavia.cocok.fragment;

import static com.veldavia.cocok.fragment.MineJobsTest.login;
import static com.veldavia.cocok.fragment.MineJobsTest.mainTab;
import static com.veldavia.cocok.fragment.MineJobsTest.shows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.veldavia.cocok.R;
import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.net.HttpEngine;
import com.veldavia.cocok.net.ServerConfig.ApiUrls;
import com.veldavia.cocok.net.callback.JsonCallback;
import com.veldavia.cocok.activity.CommentMessageActivity;
import com.veldavia.cocok.activity.LikeMessageActivity;
import com.veldavia.cocok.activity.NoticeActivity;
import com.veldavia.cocok.activity.OfficialMessageActivity;
import com.veldavia.cocok.tools.AppRunner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J53-J57: the Messages tab and the four message lists it opens. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    /** The official account likes and comments on Rina's article, so she has messages. */
    private static void officialReacts() {
        login("81200000000", "official123");
        int[] done = new int[1];
        JSONObject like = new JSONObject();
        like.put("article_id", "1005");
        like.put("like", 1);
        HttpEngine.send(ApiUrls.ARTICLE_LIKE_URL, "POST", like, new Done(done));
        JSONObject review = new JSONObject();
        review.put("article_id", "1005");
        review.put("content", "Great comparison, thanks!");
        HttpEngine.send(ApiUrls.ARTICLE_REVIEW_SUBMIT_URL, "POST", review, new Done(done));
        AppRunner.runUntil(() -> done[0] == 2, 10000);
    }

    static class Done extends JsonCallback {
        final int[] done;

        Done(int[] done) {
            this.done = done;
        }

        @Override
        public void handleData(BaseResponseBean bean) {
            done[0]++;
        }
    }

    private static Activity openRow(int rowId, Class<? extends Activity> screen) throws Exception {
        officialReacts();
        login("81200000001", "secret123");
        Activity main = mainTab(R.id.rb_search);
        AppRunner.runUntil(() -> false, 2000);
        main.findViewById(rowId).performClick();
        Activity list = AppRunner.follow(main, screen, 5000);
        assertTrue(screen.isInstance(list));
        return list;
    }

    @Test
    public void j53OverviewShowsTheLatestNotice() {
        login("81200000001", "secret123");
        Activity main = mainTab(R.id.rb_search);
        assertTrue(shows(main, "Maintenance tonight 01:00-02:00 WIB.", 10000));
    }

    @Test
    public void j54LikeMessagesListWhoLiked() throws Exception {
        assertTrue(shows(openRow(R.id.ll_like_collect, LikeMessageActivity.class), "Sunscreen test in the sun", 10000));
    }

    @Test
    public void j55CommentMessagesListTheComment() throws Exception {
        assertTrue(shows(openRow(R.id.ll_comment, CommentMessageActivity.class), "Great comparison, thanks!", 10000));
    }

    @Test
    public void j56NoticesListTheNotices() throws Exception {
        assertTrue(shows(openRow(R.id.rl_notice, NoticeActivity.class), "Welcome to COCOK! Share deals and earn rewards.", 10000));
    }

    @Test
    public void j57OfficialListsTheOfficialPosts() throws Exception {
        assertTrue(shows(openRow(R.id.rl_official, OfficialMessageActivity.class), "How to write a good review", 10000));
    }
}
