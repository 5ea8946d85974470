/* Stand-in for Matisse 0.5.x (com.zhihu.matisse), not served by Maven Central: internal.ui.AlbumPreviewActivity, the preview of all media of an album ("extra_album"),
 * opened at "extra_item". */
package com.zhihu.matisse.internal.ui;

import android.content.ContentResolver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.model.MediaQueries;

import java.util.List;

public class AlbumPreviewActivity extends BasePreviewActivity {
    public static final String EXTRA_ALBUM = "extra_album";
    public static final String EXTRA_ITEM = "extra_item";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Album album = getIntent().getParcelableExtra(EXTRA_ALBUM);
        final Item start = getIntent().getParcelableExtra(EXTRA_ITEM);
        final ContentResolver resolver = getContentResolver();
        final Handler main = new Handler(Looper.getMainLooper());
        // Items load on a plain thread instead of Matisse's loader, so a new query runs every time
        // the activity is created, including after a rotation.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Item> list = MediaQueries.loadItems(resolver, album == null ? Album.ALBUM_ID_ALL : album.getId());
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            showItems(list, start == null ? 0 : list.indexOf(start));
                        }
                    }
                });
            }
        }, "matisse-preview").start();
    }
}
