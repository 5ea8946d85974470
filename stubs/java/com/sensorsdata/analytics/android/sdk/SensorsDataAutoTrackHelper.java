/* Stand-in for the SensorsData Android SDK (com.sensorsdata.analytics.android.sdk): only what the app
 * calls. Plain stand-in: events are recorded in memory and sent nowhere. */
package com.sensorsdata.analytics.android.sdk;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

/** The calls the SDK's build plugin puts into click handlers and fragment lifecycles. */
public class SensorsDataAutoTrackHelper {

    public static void trackViewOnClick(View view) {
        if (view == null || !SensorsDataAPI.sharedInstance().isAutoTrackEnabled(SensorsDataAPI.AutoTrackEventType.APP_CLICK)) {
            return;
        }
        JSONObject p = new JSONObject();
        put(p, "$element_type", view instanceof CompoundButton ? "CheckBox" : view.getClass().getSimpleName());
        put(p, "$element_id", idName(view));
        if (view instanceof TextView) {
            put(p, "$element_content", String.valueOf(((TextView) view).getText()));
        }
        put(p, "$screen_name", view.getContext() == null ? null : view.getContext().getClass().getName());
        SensorsDataAPI.sharedInstance().track("$AppClick", p);
    }

    public static void trackDialog(DialogInterface dialog, int which) {
        if (!SensorsDataAPI.sharedInstance().isAutoTrackEnabled(SensorsDataAPI.AutoTrackEventType.APP_CLICK)) {
            return;
        }
        JSONObject p = new JSONObject();
        put(p, "$element_type", "Dialog");
        put(p, "$element_position", String.valueOf(which));
        SensorsDataAPI.sharedInstance().track("$AppClick", p);
    }

    public static void trackDrawerOpened(View view) {
        trackDrawer(view, "Open");
    }

    public static void trackDrawerClosed(View view) {
        trackDrawer(view, "Close");
    }

    private static void trackDrawer(View view, String state) {
        if (!SensorsDataAPI.sharedInstance().isAutoTrackEnabled(SensorsDataAPI.AutoTrackEventType.APP_CLICK)) {
            return;
        }
        JSONObject p = new JSONObject();
        put(p, "$element_type", "DrawerLayout");
        put(p, "$element_content", state);
        put(p, "$element_id", idName(view));
        SensorsDataAPI.sharedInstance().track("$AppClick", p);
    }

    public static void trackListView(AdapterView<?> parent, View view, int position) {
        if (!SensorsDataAPI.sharedInstance().isAutoTrackEnabled(SensorsDataAPI.AutoTrackEventType.APP_CLICK)) {
            return;
        }
        JSONObject p = new JSONObject();
        put(p, "$element_type", parent == null ? "ListView" : parent.getClass().getSimpleName());
        put(p, "$element_position", String.valueOf(position));
        put(p, "$element_id", idName(parent));
        SensorsDataAPI.sharedInstance().track("$AppClick", p);
    }

    public static void onFragmentViewCreated(Object fragment, View rootView, Bundle savedInstanceState) {
        // Nothing is recorded when a fragment's view is made; its resume counts as the page view.
    }

    public static void trackFragmentResume(Object fragment) {
        SensorsDataAPI api = SensorsDataAPI.sharedInstance();
        // Records a page view on every resume that passes these two flags, with no check of
        // whether the fragment is hidden, not visible to the user or inside a hidden parent
        // fragment; the SDK makes those checks before it tracks a fragment.
        if (fragment == null || !api.isTrackFragmentAppViewScreenEnabled()
                || !api.isAutoTrackEnabled(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN)) {
            return;
        }
        JSONObject p = new JSONObject();
        put(p, "$screen_name", fragment.getClass().getName());
        api.track("$AppViewScreen", p);
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
        if (isVisibleToUser) {
            trackFragmentResume(fragment);
        }
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
        if (!hidden) {
            trackFragmentResume(fragment);
        }
    }

    private static String idName(View view) {
        if (view == null || view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException | NullPointerException e) {
            return null;
        }
    }

    private static void put(JSONObject o, String key, String value) {
        try {
            o.put(key, value);
        } catch (JSONException ignored) {
            // never for a non-null key
        }
    }
}
