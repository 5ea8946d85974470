/* Stand-in for Matisse 0.5.x (com.zhihu.matisse), not served by Maven Central: ui.MatisseActivity,
 * the picker SelectionCreator.forResult opens: an album drop-down, the album's media grid, a
 * preview and an apply button. Its result holds the chosen uris ("extra_result_selection") and
 * file paths ("extra_result_selection_path"); a camera capture returns the one new photo. */
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.f_2;
import com.zhihu.matisse.internal.model.AlbumCollection;
import com.zhihu.matisse.internal.model.a_2;
import com.zhihu.matisse.internal.ui.AlbumPreviewActivity;
import com.zhihu.matisse.internal.ui.BasePreviewActivity;
import com.zhihu.matisse.internal.ui.MediaSelectionFragment;
import com.zhihu.matisse.internal.ui.SelectedPreviewActivity;
import com.zhihu.matisse.internal.ui.adapter.AlbumMediaAdapter;

import java.util.ArrayList;

public class MatisseActivity extends FragmentActivity implements AlbumCollection.a_2,
        AdapterView.OnItemSelectedListener, MediaSelectionFragment.a_2, AlbumMediaAdapter.b_2,
        AlbumMediaAdapter.d_2, AlbumMediaAdapter.e_2 {

    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    public static final String EXTRA_RESULT_ORIGINAL_ENABLE = "extra_result_original_enable";
    private static final int REQUEST_CODE_PREVIEW = 23;
    private static final int REQUEST_CODE_CAPTURE = 24;

    private final AlbumCollection albumCollection = new AlbumCollection();
    private a_2 selection;
    private f_2 spec;
    private com.zhihu.matisse.c.a.b_2 mediaStoreCompat;
    private com.zhihu.matisse.internal.ui.adapter.b_2 albumsAdapter;
    private com.zhihu.matisse.internal.ui.widget.c_2 albumsSpinner;
    private TextView previewButton;
    private TextView applyButton;
    private TextView emptyView;
    private int containerId;
    private boolean originalEnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        spec = f_2.b();
        super.onCreate(savedInstanceState);
        if (spec.c()) {
            setRequestedOrientation(spec.e);
        }
        if (spec.k) {
            mediaStoreCompat = new com.zhihu.matisse.c.a.b_2(this);
            if (spec.l == null) {
                throw new RuntimeException("Don't forget to set CaptureStrategy.");
            }
            mediaStoreCompat.a(spec.l);
        }
        float density = getResources().getDisplayMetrics().density;
        int pad = Math.round(12 * density);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout top = new LinearLayout(this);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = new TextView(this);
        back.setText("\u2190");
        back.setPadding(pad, pad, pad, pad);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView albumTitle = new TextView(this);
        albumTitle.setPadding(pad, pad, pad, pad);
        top.addView(back);
        top.addView(albumTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(top);

        FrameLayout content = new FrameLayout(this);
        containerId = View.generateViewId();
        content.setId(containerId);
        emptyView = new TextView(this);
        emptyView.setText("No media yet");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(View.GONE);
        FrameLayout frame = new FrameLayout(this);
        frame.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(frame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout bottom = new LinearLayout(this);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        previewButton = new TextView(this);
        previewButton.setText("Preview");
        previewButton.setPadding(pad, pad, pad, pad);
        applyButton = new TextView(this);
        applyButton.setGravity(Gravity.END);
        applyButton.setPadding(pad, pad, pad, pad);
        applyButton.setTextColor(0xFF1E8AE8);
        bottom.addView(previewButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bottom.addView(applyButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bottom.setBackgroundColor(Color.WHITE);
        root.addView(bottom);
        setContentView(root);

        previewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MatisseActivity.this, SelectedPreviewActivity.class);
                intent.putExtra(BasePreviewActivity.EXTRA_DEFAULT_BUNDLE, selection.f());
                intent.putExtra(BasePreviewActivity.EXTRA_RESULT_ORIGINAL_ENABLE, originalEnable);
                startActivityForResult(intent, REQUEST_CODE_PREVIEW);
            }
        });
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith((ArrayList<Uri>) selection.c(), (ArrayList<String>) selection.b());
            }
        });

        selection = new a_2(this);
        selection.a(savedInstanceState);
        updateBottomToolbar();

        albumsAdapter = new com.zhihu.matisse.internal.ui.adapter.b_2(this, null, false);
        albumsSpinner = new com.zhihu.matisse.internal.ui.widget.c_2(this);
        albumsSpinner.setOnItemSelectedListener(this);
        albumsSpinner.a(albumTitle);
        albumsSpinner.a((View) top);
        albumsSpinner.a(albumsAdapter);
        albumCollection.a(this, this);
        albumCollection.a(savedInstanceState);
        albumCollection.b();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        selection.b(outState);
        albumCollection.b(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        albumCollection.c();
    }

    private void finishWith(ArrayList<Uri> uris, ArrayList<String> paths) {
        Intent result = new Intent();
        result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, uris);
        result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths);
        result.putExtra(EXTRA_RESULT_ORIGINAL_ENABLE, originalEnable);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    private void updateBottomToolbar() {
        int n = selection.d();
        previewButton.setEnabled(n > 0);
        applyButton.setEnabled(n > 0);
        applyButton.setText(n == 0 ? "Apply" : spec.singleSelectionModeEnabled() ? "Apply" : "Apply (" + n + ")");
    }

    private void showAlbum(Album album) {
        if (album.e() && album.f()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, MediaSelectionFragment.a(album), MediaSelectionFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    // AlbumCollection callbacks

    @Override
    public void a(final Cursor cursor) {
        albumsAdapter.swapCursor(cursor);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || cursor.isClosed()) {
                    return;
                }
                cursor.moveToPosition(albumCollection.a());
                albumsSpinner.a(MatisseActivity.this, albumCollection.a());
                Album album = Album.a(cursor);
                if (album.e() && spec.k) {
                    album.a();
                }
                showAlbum(album);
            }
        });
    }

    @Override
    public void h() {
        albumsAdapter.swapCursor(null);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        albumCollection.a(position);
        Cursor cursor = albumsAdapter.getCursor();
        if (cursor == null || !cursor.moveToPosition(position)) {
            return;
        }
        Album album = Album.a(cursor);
        if (album.e() && spec.k) {
            album.a();
        }
        showAlbum(album);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    // MediaSelectionFragment / adapter callbacks

    @Override
    public a_2 l() {
        return selection;
    }

    @Override
    public void e() {
        updateBottomToolbar();
        if (spec.r != null) {
            spec.r.a(selection.c(), selection.b());
        }
    }

    @Override
    public void a(Album album, Item item, int adapterPosition) {
        Intent intent = new Intent(this, AlbumPreviewActivity.class);
        intent.putExtra(AlbumPreviewActivity.EXTRA_ALBUM, album);
        intent.putExtra(AlbumPreviewActivity.EXTRA_ITEM, item);
        intent.putExtra(BasePreviewActivity.EXTRA_DEFAULT_BUNDLE, selection.f());
        intent.putExtra(BasePreviewActivity.EXTRA_RESULT_ORIGINAL_ENABLE, originalEnable);
        startActivityForResult(intent, REQUEST_CODE_PREVIEW);
    }

    @Override
    public void m() {
        if (mediaStoreCompat != null) {
            mediaStoreCompat.a(this, REQUEST_CODE_CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_PREVIEW && data != null) {
            Bundle bundle = data.getBundleExtra(BasePreviewActivity.EXTRA_RESULT_BUNDLE);
            originalEnable = data.getBooleanExtra(BasePreviewActivity.EXTRA_RESULT_ORIGINAL_ENABLE, false);
            ArrayList<Item> picked = bundle == null ? null : bundle.<Item>getParcelableArrayList(a_2.STATE_SELECTION);
            int type = bundle == null ? 0 : bundle.getInt(a_2.STATE_COLLECTION_TYPE, 0);
            selection.a(picked, type);
            if (data.getBooleanExtra(BasePreviewActivity.EXTRA_RESULT_APPLY, false)) {
                finishWith((ArrayList<Uri>) selection.c(), (ArrayList<String>) selection.b());
                return;
            }
            MediaSelectionFragment grid = (MediaSelectionFragment) getSupportFragmentManager()
                    .findFragmentByTag(MediaSelectionFragment.class.getSimpleName());
            if (grid != null) {
                grid.l();
            }
            updateBottomToolbar();
        } else if (requestCode == REQUEST_CODE_CAPTURE && mediaStoreCompat != null) {
            ArrayList<Uri> uris = new ArrayList<Uri>();
            uris.add(mediaStoreCompat.b());
            ArrayList<String> paths = new ArrayList<String>();
            paths.add(mediaStoreCompat.a());
            finishWith(uris, paths);
        }
    }
}
