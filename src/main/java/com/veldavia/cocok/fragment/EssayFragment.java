/*
 * Image-picking screen built on Matisse internals. On attach it runs the Matisse configuration
 * chain and creates the selection collection. On view creation it restores saved state, wires an
 * album spinner and starts the album load. Album cursors come back through a(Cursor), which swaps
 * the spinner adapter and posts an AlbumCursorTask; spinner picks go through onItemSelected. Both
 * paths show the chosen album in a child MediaSelectionFragment. The next button, an applied
 * preview and a camera capture each open WriteEssayActivity with the chosen image strings as
 * headUrls, then finish the host activity. The spec comes from the static f_2.b(), and onDestroy
 * clears two of its fields.
 */
package com.veldavia.cocok.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.veldavia.cocok.R;
import com.veldavia.cocok.activity.WriteEssayActivity;
import com.veldavia.cocok.utils.ListUtils;
import com.veldavia.cocok.utils.MatisseImageLoader;
import com.veldavia.cocok.utils.ToastUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.model.AlbumCollection;
import com.zhihu.matisse.internal.ui.AlbumPreviewActivity;
import com.zhihu.matisse.internal.ui.MediaSelectionFragment;
import com.zhihu.matisse.internal.ui.SelectedPreviewActivity;

import java.util.ArrayList;

public class EssayFragment extends Fragment implements AlbumCollection.a_2, AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * Shared by both preview screens, the selected preview and the album preview. onActivityResult
     * reads their common result bundle under this code.
     */
    private static final int REQUEST_CODE_PREVIEW = 23;
    /**
     * takePhoto starts the capture manager with this code; its result builds a one-image list from
     * the capture.
     */
    private static final int REQUEST_CODE_CAPTURE = 24;
    public static final String CHECK_STATE = "checkState";
    /**
     * Created in initViews only when spec.k is set. Otherwise it stays null, and takePhoto then
     * starts nothing after the permission check.
     */
    private com.zhihu.matisse.c.a.b_2 captureManager;
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    public static final String EXTRA_RESULT_ORIGINAL_ENABLE = "extra_result_original_enable";
    /**
     * Created in onAttach, before onViewCreated restores it from the saved bundle.
     */
    private com.zhihu.matisse.internal.model.a_2 selectionCollection;
    private com.zhihu.matisse.internal.entity.f_2 spec;
    /**
     * Package-visible so AlbumCursorTask can move the spinner to the album position.
     */
    com.zhihu.matisse.internal.ui.widget.c_2 albumSpinner;
    private com.zhihu.matisse.internal.ui.adapter.b_2 albumCursorAdapter;
    private View emptyView;
    private View mContainer;
    /**
     * Starts false and changes only when a preview result carries EXTRA_RESULT_ORIGINAL_ENABLE. It
     * is then sent back into every later preview.
     */
    private boolean originalEnabled;
    /**
     * Package-visible because AlbumCursorTask reads the current position from it with a().
     */
    final AlbumCollection albumCollection = new AlbumCollection();
    private TextView nextButton;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Opens SelectedPreviewActivity with the bundle from selectionCollection.f(); the answer
        // arrives in onActivityResult under REQUEST_CODE_PREVIEW.
        if (v.getId() == R.id.button_preview) {
            Intent intent = new Intent(getActivity(), SelectedPreviewActivity.class);
            intent.putExtra("extra_default_bundle", selectionCollection.f());
            intent.putExtra(EXTRA_RESULT_ORIGINAL_ENABLE, originalEnabled);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        } else if (v.getId() == R.id.button_sure) {
            Intent result = new Intent();
            ArrayList<Uri> selectedUris = (ArrayList<Uri>) selectionCollection.c();
            ArrayList<String> selectedPaths = (ArrayList<String>) selectionCollection.b();
            result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, selectedUris);
            result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, selectedPaths);
            result.putExtra(EXTRA_RESULT_ORIGINAL_ENABLE, originalEnabled);
        } else if (v.getId() == R.id.button_apply) {
            ArrayList<String> selectedPaths = (ArrayList<String>) selectionCollection.b();
            // An empty selection stops here with a toast. The click is tracked before the early
            // return because the tracking call at the end is skipped.
            if (ListUtils.isEmpty(selectedPaths))
            {
                ToastUtil.show2(getString(R.string.upload_head_tip));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            Intent intent = new Intent(getContext(), WriteEssayActivity.class);
            intent.putStringArrayListExtra("headUrls", selectedPaths);
            intent.putExtra("article_id", "");
            startActivity(intent);
            // Finishing the host activity takes the picker off the back stack once the editor
            // opens.
            getActivity().finish();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflating with a null parent leaves the view unattached; the fragment manager attaches
        // it to the container.
        return inflater.inflate(R.layout.fragment_essay_layout, null);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Order matters here. spec must be fetched before the capture setup reads k and l, and the
     * album load starts last, once the adapter and spinner it feeds exist.
     */
    private void initViews(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.btn_page_title).setOnClickListener(new BackClickListener(this));

        TextView titleView = (TextView) view.findViewById(com.zhihu.matisse.R.id.tv_page_title);

        nextButton = view.findViewById(R.id.button_apply);
        nextButton.setText(getContext().getString(R.string.next));
        nextButton.setOnClickListener(this);

        spec = com.zhihu.matisse.internal.entity.f_2.b();
        if (spec.c()) {
            getActivity().setRequestedOrientation(spec.e);
        }
        if (spec.k) {
            captureManager = new com.zhihu.matisse.c.a.b_2(getActivity());
            com.zhihu.matisse.internal.entity.b_2 strategy = spec.l;
            // If capture is enabled but no strategy is set, this fails at view creation rather
            // than when a photo is taken.
            if (null == strategy) {
                throw new RuntimeException("Don't forget to set CaptureStrategy.");
            }
            captureManager.a(strategy);
        }
        mContainer = view.findViewById(R.id.container);
        emptyView = view.findViewById(R.id.empty_view);

        // The bundle is null on first creation. resetSelectionState then calls d() on the
        // collection and clears spec.s.
        selectionCollection.a(savedInstanceState);
        resetSelectionState();
        albumCursorAdapter = new com.zhihu.matisse.internal.ui.adapter.b_2(getActivity(), null, false);
        albumSpinner = new com.zhihu.matisse.internal.ui.widget.c_2(getContext());
        albumSpinner.setOnItemSelectedListener(this);
        albumSpinner.a((TextView) view.findViewById(R.id.selected_album));
        albumSpinner.a((View) view.findViewById(R.id.rltop));
        albumSpinner.a(albumCursorAdapter);

        // Registers this fragment as the AlbumCollection callback before restoring and starting
        // the load. a(Cursor) and h() use albumCursorAdapter, and AlbumCursorTask uses
        // albumSpinner, so both must already exist.
        albumCollection.a(getActivity(), this);
        albumCollection.a(savedInstanceState);
        albumCollection.b();
    }

    /**
     * Runs after the state restore, at the start of notifyResult and after a preview result that
     * was not applied. It calls d() on the selection collection and sets spec.s to false.
     */
    private void resetSelectionState() {
        selectionCollection.d();
        spec.s = false;
    }

    /**
     * Configures Matisse for this fragment: JPEG and PNG only, a capture strategy using the
     * com.veldavia.cocok.fileprovider authority and the my_images string, grid size from
     * grid_expected_size, MatisseImageLoader, and this package's two listener classes. The numeric
     * and boolean arguments are passed as written.
     */
    private void setupMatisse() {
        com.zhihu.matisse.b_2.a(this)
                .a(com.zhihu.matisse.c_2.of(com.zhihu.matisse.c_2.JPEG, com.zhihu.matisse.c_2.PNG), false, true)
                .c(true)
                .b(true)
                .a(new com.zhihu.matisse.internal.entity.b_2(true, "com.veldavia.cocok.fileprovider", "my_images"))
                .d(9)
                .b(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .e(1)
                .a(0.85f)
                .a(new MatisseImageLoader())
                .a(new PathSelectionListener(this))
                .d(true)
                .c(10)
                .a(true)
                .a(new OriginalCheckListener(this));


    }

    /**
     * Returns null before onAttach has run.
     */
    public com.zhihu.matisse.internal.model.a_2 getSelectionCollection() {
        return selectionCollection;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Configuration runs before the selection collection is created, and both finish before
        // onViewCreated uses them.
        setupMatisse();
        selectionCollection = new com.zhihu.matisse.internal.model.a_2(context);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both collections write into outState, which initViews later passes back to their restore
        // calls.
        selectionCollection.b(outState);
        albumCollection.b(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the album collection, then nulls spec.v and spec.r. spec.r holds the result
        // callback that notifyResult calls.
        albumCollection.c();
        spec.v = null;
        spec.r = null;
    }

    /**
     * Resets selection state first. Then, if spec.r is set, it passes the selection's c() and b()
     * lists to it.
     */
    public void notifyResult() {
        resetSelectionState();
        com.zhihu.matisse.d.c_2 result = spec.r;
        if (null != result) {
            result.a(selectionCollection.c(), selectionCollection.b());
        }
    }

    /**
     * AlbumCollection callback that detaches the adapter's cursor. swapCursor returns the old
     * cursor and does not close it.
     */
    @Override
    public void h() {
        albumCursorAdapter.swapCursor(null);
    }

    /**
     * The empty view shows only when both e() and f() hold for the album. Otherwise a new
     * MediaSelectionFragment replaces the container's child. Its tag is the class's simple name so
     * onActivityResult can find it. commitAllowingStateLoss lets the swap run even after state was
     * saved, which can happen because AlbumCursorTask is posted.
     */
    void showAlbum(Album album) {
        if (album.e() && album.f()) {
            mContainer.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            mContainer.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            MediaSelectionFragment fragment = MediaSelectionFragment.a(album);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment, MediaSelectionFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void a(final Cursor cursor) {
        albumCursorAdapter.swapCursor(cursor);
        new Handler(Looper.getMainLooper()).post(new AlbumCursorTask(this, cursor));
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stores the new position in albumCollection first, so later state saves use it. Then it
        // builds the album from the adapter's cursor at that row. As in AlbumCursorTask,
        // record.a() runs only when record.e() holds and the spec's k flag is set.
        albumCollection.a(position);
        this.albumCursorAdapter.getCursor().moveToPosition(position);
        Album record = Album.a(this.albumCursorAdapter.getCursor());
        if (record.e() && com.zhihu.matisse.internal.entity.f_2.b().k) {
            record.a();
        }
        showAlbum(record);
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Opens AlbumPreviewActivity at the given item, with the current selection bundle and the
     * original flag. The result comes back under REQUEST_CODE_PREVIEW.
     */
    public void startAlbumPreview(Album album, Item item, int selectedNum) {
        Intent intent = new Intent(getActivity(), AlbumPreviewActivity.class);
        intent.putExtra("extra_album", album);
        intent.putExtra("extra_item", item);
        intent.putExtra("extra_default_bundle", selectionCollection.f());
        intent.putExtra(EXTRA_RESULT_ORIGINAL_ENABLE, originalEnabled);
        startActivityForResult(intent, REQUEST_CODE_PREVIEW);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than RESULT_OK, including cancel, is ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_PREVIEW) {
            // Both preview screens return their Items under state_selection, inside
            // extra_result_bundle.
            Bundle resultBundle = data.getBundleExtra("extra_result_bundle");
            ArrayList<Item> selected = resultBundle.getParcelableArrayList("state_selection");
            originalEnabled = data.getBooleanExtra(EXTRA_RESULT_ORIGINAL_ENABLE, false);
            boolean isApplyPreview = data.getBooleanExtra("extra_result_apply", false);
            // Applied preview: each Item's a() URI is collected, and c.a.c_2.a turns it into a
            // string for the path list. The editor then opens with those strings as headUrls. A
            // null selection yields empty lists.
            if (isApplyPreview) {
                Intent result = new Intent(getContext(), WriteEssayActivity.class);
                ArrayList<Uri> selectedUris = new ArrayList<>();
                ArrayList<String> selectedPaths = new ArrayList<>();
                if (selected != null) {
                    for (Item item : selected) {
                        selectedUris.add(item.a());
                        selectedPaths.add(com.zhihu.matisse.c.a.c_2.a(getContext(), item.a()));
                    }
                }
                result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, selectedUris);
                result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, selectedPaths);
                result.putExtra(EXTRA_RESULT_ORIGINAL_ENABLE, originalEnabled);
                result.putStringArrayListExtra("headUrls", selectedPaths);
                result.putExtra("article_id", "");
                startActivity(result);
                getActivity().finish();
            } else {
                // Not applied: the returned Items and their collection type (default 0) go to
                // selectionCollection.a. The MediaSelectionFragment found by its tag is told to
                // refresh through l(), and selection state is reset.
                selectionCollection.a(selected, resultBundle.getInt("state_collection_type", 0));
                Fragment mediaSelectionFragment = getChildFragmentManager().findFragmentByTag(
                        MediaSelectionFragment.class.getSimpleName());
                if (mediaSelectionFragment instanceof MediaSelectionFragment) {
                    ((MediaSelectionFragment) mediaSelectionFragment).l();
                }
                resetSelectionState();
            }
        } else if (requestCode == REQUEST_CODE_CAPTURE) {
            // Capture result: the capture manager supplies the content URI b() and the string a().
            // Each is wrapped in a one-element list for the editor.
            Uri contentUri = captureManager.b();
            String imgPath = captureManager.a();
            ArrayList<Uri> imgs = new ArrayList<>();
            imgs.add(contentUri);
            ArrayList<String> imgPaths = new ArrayList<>();
            imgPaths.add(imgPath);
            Intent intent = new Intent(getContext(), WriteEssayActivity.class);
            intent.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, imgs);
            // On devices older than Lollipop, the read and write URI grants for the capture are
            // revoked before the editor opens.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                getActivity().revokeUriPermission(contentUri,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.putStringArrayListExtra("headUrls", imgPaths);
            intent.putExtra("article_id", "");
            startActivity(intent);
            getActivity().finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1000 is the one takePhoto sends, so the two must match. Index 0 is camera and 1 is
        // storage, as in takePhoto's array. Both must be granted for takePhoto to run again. A
        // denial, or an exception from that call, shows the same toast.
        if (requestCode == 1000) {
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                try {
                    takePhoto();
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "Please allow read and write permissions", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), "Please allow read and write permissions", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * If either camera or storage permission is missing, it asks for both and returns; the answer
     * re-enters through onRequestPermissionsResult. With both granted, capture starts under
     * REQUEST_CODE_CAPTURE, but only if captureManager was created in initViews.
     */
    public void takePhoto() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
            return;
        }
        if (captureManager != null) {
            captureManager.a(getContext(), REQUEST_CODE_CAPTURE);
        }
    }

    /**
     * Walks the first d() entries of selectionCollection.a(). It counts the items where item.d()
     * holds and d_2.a(item.f) is greater than spec.u.
     */
    private int countOverMaxSize() {
        int count = 0;
        int selectedCount = selectionCollection.d();
        for (int i = 0; i < selectedCount; i++) {
            Item item = (Item) selectionCollection.a().get(i);
            if (item.d() && com.zhihu.matisse.c.a.d_2.a(item.f) > spec.u) {
                count++;
            }
        }
        return count;
    }
}
