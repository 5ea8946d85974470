/* Stand-in for Matisse 0.5.x (com.zhihu.matisse), not served by Maven Central: engine.ImageEngine (renamed a.a_2), which the app implements to load thumbnails and images. */
package com.zhihu.matisse.a;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface a_2 {
    /** loadThumbnail. */
    void a(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /** loadGifThumbnail. */
    void b(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /** loadImage. */
    void a(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    /** loadGifImage. */
    void b(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    /** supportAnimatedGif. */
    boolean a();
}
