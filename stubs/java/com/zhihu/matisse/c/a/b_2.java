/* Stand-in for Matisse 0.5.x (com.zhihu.matisse), not served by Maven Central: internal.utils.MediaStoreCompat under the renamed name c.a.b_2: starts the camera with a
 * new JPEG file shared through the CaptureStrategy's FileProvider. a(CaptureStrategy) =
 * setCaptureStrategy, a(Context, int) = dispatchCaptureIntent, b() = getCurrentPhotoUri,
 * a() = getCurrentPhotoPath. */
package com.zhihu.matisse.c.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class b_2 {

    private final Activity activity;
    private final Fragment fragment;
    private com.zhihu.matisse.internal.entity.b_2 strategy;
    private Uri currentPhotoUri;
    private String currentPhotoPath;

    public b_2(Activity activity) {
        this(activity, null);
    }

    public b_2(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static boolean hasCameraFeature(Context context) {
        return context.getPackageManager().hasSystemFeature("android.hardware.camera.any")
                || context.getPackageManager().hasSystemFeature("android.hardware.camera");
    }

    public void a(com.zhihu.matisse.internal.entity.b_2 captureStrategy) {
        this.strategy = captureStrategy;
    }

    /** Starts the camera for a result; false when no camera app or the file could not be made. */
    public boolean a(Context context, int requestCode) {
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (capture.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        File photo;
        try {
            photo = createImageFile(context);
        } catch (IOException e) {
            return false;
        }
        if (photo == null || strategy == null) {
            return false;
        }
        currentPhotoPath = photo.getAbsolutePath();
        currentPhotoUri = FileProvider.getUriForFile(context, strategy.authority, photo);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, currentPhotoUri);
        capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (fragment != null) {
            fragment.startActivityForResult(capture, requestCode);
        } else {
            activity.startActivityForResult(capture, requestCode);
        }
        // Reports success as a boolean, where the library's dispatchCaptureIntent returns nothing.
        return true;
    }

    /**
     * Unlike the library's createImageFile, this falls back to the app's internal files dir when
     * external storage gives none, and creates the empty file on disk; the library only names the
     * file and returns null when its storage is not mounted.
     */
    private File createImageFile(Context context) throws IOException {
        String name = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
        File dir;
        if (strategy != null && strategy.isPublic) {
            // The public Pictures folder, named from the storage root as the FileProvider's
            // external-path roots are (file_paths.xml: Pictures/my_images).
            dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        } else {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (strategy != null && strategy.directory != null) {
            dir = new File(dir, strategy.directory);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, name);
        if (!file.exists() && !file.createNewFile()) {
            return null;
        }
        return file;
    }

    public Uri b() {
        return currentPhotoUri;
    }

    public String a() {
        return currentPhotoPath;
    }
}
