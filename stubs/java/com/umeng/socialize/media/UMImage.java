/* Stand-in for the UMeng SDK (com.umeng: common, analytics, share 6.x): only what the app calls. Plain
 * stand-in: analytics are kept in memory and sent nowhere; the share board lists the platforms the app
 * adds and calls its listener; a share to an app that is not installed reports onError. */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** An image to share: a file, or a bitmap written to the cache dir when it is shared. */
public class UMImage {
    private final Context context;
    private File file;
    private final Bitmap bitmap;

    /**
     * Only bitmap and file sources are taken here; the SDK's UMImage also accepts an image url
     * string and a drawable resource id.
     */
    public UMImage(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
    }

    public UMImage(Context context, File file) {
        this.context = context;
        this.file = file;
        this.bitmap = null;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The image as a file, written on first use for a bitmap; null when there is none. */
    public File asFile() throws IOException {
        if (file == null && bitmap != null && context != null) {
            File out = new File(context.getCacheDir(), "umeng_share_" + System.currentTimeMillis() + ".png");
            OutputStream stream = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            } finally {
                stream.close();
            }
            file = out;
        }
        return file;
    }
}
