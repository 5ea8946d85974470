/* Stand-in for Matisse 0.5.x (com.zhihu.matisse), not served by Maven Central: the MediaStore queries behind AlbumCollection and the media grid (albums grouped by
 * bucket with an "All" row first; the items of one album, newest first). */
package com.zhihu.matisse.internal.model;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.f_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MediaQueries {

    static final Uri FILES = MediaStore.Files.getContentUri("external");
    static final String BUCKET_ID = "bucket_id";
    static final String BUCKET_NAME = "bucket_display_name";
    static final String[] ITEM_COLUMNS = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.SIZE, "duration", BUCKET_ID, BUCKET_NAME};

    private MediaQueries() {
    }

    private static String selection(List<String> args) {
        f_2 spec = f_2.b();
        Set<MimeType> types = spec.mimeTypeSet == null ? MimeType.ofAll() : spec.mimeTypeSet;
        StringBuilder sb = new StringBuilder(MediaStore.MediaColumns.SIZE + ">0 AND " + MediaStore.MediaColumns.MIME_TYPE + " IN (");
        boolean first = true;
        for (MimeType t : types) {
            sb.append(first ? "?" : ",?");
            args.add(t.getMimeTypeName());
            first = false;
        }
        return sb.append(')').toString();
    }

    private static Cursor queryItems(ContentResolver resolver, String bucketId) {
        List<String> args = new ArrayList<String>();
        String where = selection(args);
        if (bucketId != null && !Album.ALBUM_ID_ALL.equals(bucketId)) {
            where += " AND " + BUCKET_ID + "=?";
            args.add(bucketId);
        }
        try {
            return resolver.query(FILES, ITEM_COLUMNS, where, args.toArray(new String[0]),
                    MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The items of one album (all albums for Album.ALBUM_ID_ALL), newest first. */
    public static List<Item> loadItems(ContentResolver resolver, String bucketId) {
        List<Item> items = new ArrayList<Item>();
        Cursor c = queryItems(resolver, bucketId);
        if (c == null) {
            return items;
        }
        try {
            while (c.moveToNext()) {
                items.add(Item.valueOf(c));
            }
        } finally {
            c.close();
        }
        return items;
    }

    /** An album cursor with Album's columns: "All" first, then one row per bucket. */
    public static Cursor loadAlbums(ContentResolver resolver) {
        MatrixCursor result = new MatrixCursor(new String[]{"_id", Album.COLUMN_ID, Album.COLUMN_NAME,
                Album.COLUMN_URI, Album.COLUMN_COUNT});
        Map<String, Object[]> buckets = new LinkedHashMap<String, Object[]>();
        long total = 0;
        String allCover = null;
        Cursor c = queryItems(resolver, null);
        if (c != null) {
            try {
                int bucketCol = c.getColumnIndex(BUCKET_ID);
                int nameCol = c.getColumnIndex(BUCKET_NAME);
                while (c.moveToNext()) {
                    Item item = Item.valueOf(c);
                    String bucket = bucketCol >= 0 ? c.getString(bucketCol) : null;
                    String name = nameCol >= 0 ? c.getString(nameCol) : null;
                    if (allCover == null) {
                        allCover = item.uri.toString();
                    }
                    total++;
                    if (bucket == null) {
                        continue;
                    }
                    Object[] row = buckets.get(bucket);
                    if (row == null) {
                        row = new Object[]{bucket, name, item.uri.toString(), 0L};
                        buckets.put(bucket, row);
                    }
                    row[3] = (Long) row[3] + 1;
                }
            } finally {
                c.close();
            }
        }
        long id = 0;
        result.addRow(new Object[]{id++, Album.ALBUM_ID_ALL, Album.ALBUM_NAME_ALL, allCover, total});
        for (Object[] row : buckets.values()) {
            result.addRow(new Object[]{id++, row[0], row[1], row[2], row[3]});
        }
        return result;
    }
}
