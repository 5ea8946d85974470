/* Stand-in for Matisse 0.5.x (com.zhihu.matisse), not served by Maven Central: Matisse, the entry point: from(Activity|Fragment) starts a selection, whose result
 * obtainResult / obtainPathResult read back. Renamed members: a(Set, boolean, boolean) = choose,
 * static b(Intent) = obtainPathResult. */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.zhihu.matisse.ui.MatisseActivity;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

/**
 * Holds activity and fragment weakly, so forResult does nothing once the activity is collected;
 * the static readers take the picker's result extras from the returned intent, with original state
 * false when absent.
 */
public final class Matisse {

    private final WeakReference<Activity> context;
    private final WeakReference<Fragment> fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.context = new WeakReference<Activity>(activity);
        this.fragment = new WeakReference<Fragment>(fragment);
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment.getActivity(), fragment);
    }

    public static List<Uri> obtainResult(Intent data) {
        return data.getParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION);
    }

    public static List<String> obtainPathResult(Intent data) {
        return data.getStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH);
    }

    public static List<String> b(Intent data) {
        return obtainPathResult(data);
    }

    public static boolean obtainOriginalState(Intent data) {
        return data.getBooleanExtra(MatisseActivity.EXTRA_RESULT_ORIGINAL_ENABLE, false);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive, boolean showSingleMediaType) {
        return new SelectionCreator(this, mimeTypes, mediaTypeExclusive, showSingleMediaType);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return choose(mimeTypes, true, false);
    }

    public SelectionCreator a(Set<MimeType> mimeTypes, boolean mediaTypeExclusive, boolean showSingleMediaType) {
        return choose(mimeTypes, mediaTypeExclusive, showSingleMediaType);
    }

    Activity getActivity() {
        return context.get();
    }

    Fragment getFragment() {
        return fragment.get();
    }
}
