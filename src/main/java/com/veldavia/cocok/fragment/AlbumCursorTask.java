/*
 * Runnable posted to the main looper after an album cursor arrives. It moves the cursor to
 * albumCollection.a(), points the spinner at the same index, and builds an Album from that row for
 * the fragment to show.
 */
package com.veldavia.cocok.fragment;

import android.database.Cursor;

import com.zhihu.matisse.internal.entity.Album;

class AlbumCursorTask implements Runnable {

    final Cursor cursor;
    private final EssayFragment fragment;

    AlbumCursorTask(EssayFragment fragment, Cursor cursor) {
        this.fragment = fragment;
        this.cursor = cursor;
    }

    @Override
    public void run() {
        // The cursor is positioned before Album.a(cursor) is called, so the album built matches
        // the index given to the spinner.
        cursor.moveToPosition(fragment.albumCollection.a());
        fragment.albumSpinner.a(fragment.getActivity(), fragment.albumCollection.a());
        Album album = Album.a(cursor);
        if (album.e() && com.zhihu.matisse.internal.entity.f_2.b().k) {
            album.a();
        }
        fragment.showAlbum(album);
    }
}
