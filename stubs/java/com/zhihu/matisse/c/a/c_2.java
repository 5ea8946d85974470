/* Stand-in for Matisse 0.5.x (com.zhihu.matisse), not served by Maven Central: internal.utils.PathUtils under the renamed name c.a.c_2; a(Context, Uri) = getPath, the
 * file path behind a file:// or MediaStore content:// uri, or null. */
package com.zhihu.matisse.c.a;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class c_2 {

    private c_2() {
    }

    public static String a(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Only the data column is queried; the library's getPath also unpacks document-provider
        // uris for external storage, downloads and media.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    return column >= 0 ? cursor.getString(column) : null;
                }
            } catch (RuntimeException e) {
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }
}
