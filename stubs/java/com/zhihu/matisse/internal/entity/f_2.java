/* Stand-in for Matisse 0.5.x (com.zhihu.matisse), not served by Maven Central: internal.entity.SelectionSpec under the renamed name f_2: the picker configuration the
 * SelectionCreator fills. Renamed members the app's code uses: static b() = getInstance(),
 * c() = needOrientationRestriction(), fields e = orientation, k = capture, l = captureStrategy,
 * r = onSelectedListener, s = originalable, u = originalMaxSize (MB), v = onCheckedListener. */
package com.zhihu.matisse.internal.entity;

import android.content.pm.ActivityInfo;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class f_2 {

    public Set<MimeType> mimeTypeSet;
    public boolean mediaTypeExclusive;
    public boolean showSingleMediaType;
    public int e;
    public boolean countable;
    public int maxSelectable;
    public int maxImageSelectable;
    public int maxVideoSelectable;
    public List<Filter> filters;
    public boolean k;
    public b_2 l;
    public int spanCount;
    public int gridExpectedSize;
    public float thumbnailScale;
    public com.zhihu.matisse.a.a_2 imageEngine;
    public com.zhihu.matisse.d.c_2 r;
    public boolean s;
    public boolean autoHideToolbar;
    public int u;
    public com.zhihu.matisse.d.a_2 v;
    public boolean showPreview;

    private static final f_2 INSTANCE = new f_2();

    private f_2() {
        reset();
    }

    public static f_2 b() {
        return INSTANCE;
    }

    public static f_2 getCleanInstance() {
        INSTANCE.reset();
        return INSTANCE;
    }

    private void reset() {
        mimeTypeSet = null;
        mediaTypeExclusive = true;
        showSingleMediaType = false;
        e = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        countable = false;
        maxSelectable = 1;
        maxImageSelectable = 0;
        maxVideoSelectable = 0;
        filters = new ArrayList<Filter>();
        k = false;
        l = null;
        spanCount = 3;
        gridExpectedSize = 0;
        thumbnailScale = 0.5f;
        // No image engine is set by default in this stub, while Matisse's reset installs its Glide
        // engine.
        imageEngine = null;
        r = null;
        s = false;
        autoHideToolbar = false;
        u = Integer.MAX_VALUE;
        v = null;
        showPreview = true;
    }

    public boolean c() {
        return e != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }

    public boolean singleSelectionModeEnabled() {
        return !countable && (maxSelectable == 1 || (maxImageSelectable == 1 && maxVideoSelectable == 1));
    }

    public boolean onlyShowImages() {
        return showSingleMediaType && mimeTypeSet != null && MimeType.ofImage().containsAll(mimeTypeSet);
    }

    public boolean onlyShowVideos() {
        return showSingleMediaType && mimeTypeSet != null && MimeType.ofVideo().containsAll(mimeTypeSet);
    }
}
