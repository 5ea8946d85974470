/* Stand-in for Matisse 0.5.x (com.zhihu.matisse), not served by Maven Central: internal.ui.MediaSelectionFragment, the media grid of one album, loaded from MediaStore off
 * the main thread. Its activity must implement the nested a_2 (= SelectionProvider, l() =
 * provideSelectedItemCollection); the activity also receives AlbumMediaAdapter's check,
 * click and capture callbacks when it implements them. Renamed members: static a(Album) =
 * newInstance, l() = refreshMediaGrid. */
package com.zhihu.matisse.internal.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.f_2;
import com.zhihu.matisse.internal.model.MediaQueries;
import com.zhihu.matisse.internal.ui.adapter.AlbumMediaAdapter;

import java.util.List;

public class MediaSelectionFragment extends Fragment {

    public static final String EXTRA_ALBUM = "extra_album";

    public interface a_2 {
        com.zhihu.matisse.internal.model.a_2 l();
    }

    private a_2 selectionProvider;
    private AlbumMediaAdapter adapter;
    private RecyclerView recyclerView;

    public static MediaSelectionFragment a(Album album) {
        MediaSelectionFragment fragment = new MediaSelectionFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_ALBUM, album);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof a_2) {
            selectionProvider = (a_2) context;
        } else {
            throw new IllegalStateException("Context must implement SelectionProvider.");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return recyclerView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Album album = getArguments() == null ? null : (Album) getArguments().getParcelable(EXTRA_ALBUM);
        f_2 spec = f_2.b();
        int width = getResources().getDisplayMetrics().widthPixels;
        int span = spec.gridExpectedSize > 0 ? Math.max(1, width / spec.gridExpectedSize) : Math.max(1, spec.spanCount);
        int cell = width / span;
        adapter = new AlbumMediaAdapter(selectionProvider.l(), album, cell);
        Object host = getActivity();
        if (host instanceof AlbumMediaAdapter.b_2) {
            adapter.registerCheckStateListener((AlbumMediaAdapter.b_2) host);
        }
        if (host instanceof AlbumMediaAdapter.d_2) {
            adapter.registerOnMediaClickListener((AlbumMediaAdapter.d_2) host);
        }
        if (host instanceof AlbumMediaAdapter.e_2) {
            adapter.registerPhotoCapture((AlbumMediaAdapter.e_2) host);
        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), span));
        recyclerView.setAdapter(adapter);
        load(album);
    }

    private void load(Album album) {
        final String bucket = album == null ? Album.ALBUM_ID_ALL : album.getId();
        final ContentResolver resolver = getActivity().getContentResolver();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Item> items = MediaQueries.loadItems(resolver, bucket);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null && isAdded()) {
                            adapter.setItems(items);
                        }
                    }
                });
            }
        }, "matisse-media").start();
    }

    public AlbumMediaAdapter getAdapter() {
        return adapter;
    }

    public void l() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter = null;
    }
}
