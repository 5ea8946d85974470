package com.veldavia.cocok.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.veldavia.cocok.R;
import com.veldavia.cocok.activity.ArticleDetailsActivity;
import com.veldavia.cocok.activity.MainActivity;
import com.veldavia.cocok.server.StandInServer;
import com.veldavia.cocok.tools.AppRunner;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J16, J19: the Community tab's Find feed, liking from a card and opening an essay. */
@RunWith(RobolectricTestRunner.class)
public class CommunityFeedTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = AppRunner.server();
    }

    static View cardWith(View root, String title) {
        if (root.getParent() instanceof RecyclerView && AppRunner.texts(root).contains(title)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = cardWith(((ViewGroup) root).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void findFeedLikeAndOpen() throws Exception {
        AppRunner.login("81200000002", "pass1234");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.rb_community).performClick();
        View root = main.getWindow().getDecorView();
        assertTrue(AppRunner.runUntil(() -> cardWith(root, "Best budget phones this month") != null, 15000));
        assertEquals("1", String.valueOf(server.lastParams("/jupiter/api/web/article/get_all").get("type")));

        cardWith(root, "Best budget phones this month").findViewById(R.id.ll_like_reply).performClick();
        assertTrue(AppRunner.runUntil(() -> ((List<?>) server.article("1002").get("likes")).contains("10002"), 10000));

        cardWith(root, "Best budget phones this month").performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && !ArticleDetailsActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        assertEquals("1002", next.getStringExtra("article_id"));
    }
}
