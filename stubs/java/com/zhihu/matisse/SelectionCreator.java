/* Stand-in for Matisse 0.5.x (com.zhihu.matisse), not served by Maven Central: SelectionCreator, the builder that fills the SelectionSpec (internal.entity.f_2) as soon as
 * it is made and starts MatisseActivity for a result. Setters under the renamed names the
 * app's code calls: c(boolean) countable, b(boolean) capture, a(CaptureStrategy)
 * captureStrategy, d(int) maxSelectable, b(int) gridExpectedSize, e(int) restrictOrientation,
 * a(float) thumbnailScale, a(ImageEngine) imageEngine, a(OnSelectedListener)
 * setOnSelectedListener, d(boolean) originalEnable, c(int) maxOriginalSize, a(boolean)
 * autoHideToolbarOnSingleTap, a(OnCheckedListener) setOnCheckedListener, a(int) forResult;
 * plus the real-named captureStrategy, thumbnailScale, imageEngine, setOnSelectedListener,
 * setOnCheckedListener. */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.zhihu.matisse.internal.entity.f_2;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.List;
import java.util.Set;

/**
 * Each setter writes straight into the spec the constructor takes from f_2.getCleanInstance(), and
 * forResult starts MatisseActivity with an intent carrying no extras, through the fragment while
 * one is still held, else the activity, and starts nothing when the activity is gone. The
 * real-named listener setters wrap their listener in the renamed interface; null clears it. d(int)
 * rejects values below one and a(float) any scale outside (0, 1].
 */
public final class SelectionCreator {

    private final Matisse matisse;
    private final f_2 spec;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes, boolean mediaTypeExclusive, boolean showSingleMediaType) {
        this.matisse = matisse;
        spec = f_2.getCleanInstance();
        spec.mimeTypeSet = mimeTypes;
        spec.mediaTypeExclusive = mediaTypeExclusive;
        spec.showSingleMediaType = showSingleMediaType;
    }

    public SelectionCreator c(boolean countable) {
        spec.countable = countable;
        return this;
    }

    public SelectionCreator b(boolean capture) {
        spec.k = capture;
        return this;
    }

    public SelectionCreator a(com.zhihu.matisse.internal.entity.b_2 captureStrategy) {
        spec.l = captureStrategy;
        return this;
    }

    public SelectionCreator captureStrategy(com.zhihu.matisse.internal.entity.b_2 captureStrategy) {
        return a(captureStrategy);
    }

    public SelectionCreator d(int maxSelectable) {
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        spec.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator b(int gridExpectedSize) {
        spec.gridExpectedSize = gridExpectedSize;
        return this;
    }

    public SelectionCreator e(int orientation) {
        spec.e = orientation;
        return this;
    }

    public SelectionCreator a(float scale) {
        if (scale <= 0f || scale > 1f) {
            throw new IllegalArgumentException("Thumbnail scale must be between (0.0, 1.0]");
        }
        spec.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return a(scale);
    }

    public SelectionCreator a(com.zhihu.matisse.a.a_2 imageEngine) {
        spec.imageEngine = imageEngine;
        return this;
    }

    public SelectionCreator imageEngine(com.zhihu.matisse.a.a_2 imageEngine) {
        return a(imageEngine);
    }

    public SelectionCreator a(com.zhihu.matisse.d.c_2 listener) {
        spec.r = listener;
        return this;
    }

    public SelectionCreator a(final OnSelectedListener listener) {
        spec.r = listener == null ? null : new com.zhihu.matisse.d.c_2() {
            @Override
            public void a(List<Uri> uriList, List<String> pathList) {
                listener.onSelected(uriList, pathList);
            }
        };
        return this;
    }

    public SelectionCreator setOnSelectedListener(OnSelectedListener listener) {
        return a(listener);
    }

    public SelectionCreator d(boolean originalEnable) {
        spec.s = originalEnable;
        return this;
    }

    public SelectionCreator c(int maxOriginalSizeInMb) {
        spec.u = maxOriginalSizeInMb;
        return this;
    }

    public SelectionCreator a(boolean autoHideToolbar) {
        spec.autoHideToolbar = autoHideToolbar;
        return this;
    }

    public SelectionCreator a(com.zhihu.matisse.d.a_2 listener) {
        spec.v = listener;
        return this;
    }

    public SelectionCreator a(final OnCheckedListener listener) {
        spec.v = listener == null ? null : new com.zhihu.matisse.d.a_2() {
            @Override
            public void a(boolean isChecked) {
                listener.onCheck(isChecked);
            }
        };
        return this;
    }

    public SelectionCreator setOnCheckedListener(OnCheckedListener listener) {
        return a(listener);
    }

    /** forResult: opens the picker; its result comes back to the activity or fragment. */
    public void a(int requestCode) {
        Activity activity = matisse.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, MatisseActivity.class);
        Fragment fragment = matisse.getFragment();
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public void forResult(int requestCode) {
        a(requestCode);
    }
}
