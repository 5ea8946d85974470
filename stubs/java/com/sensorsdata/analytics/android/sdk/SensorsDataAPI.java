/* Stand-in for the SensorsData Android SDK (com.sensorsdata.analytics.android.sdk): only what the app
 * calls. Plain stand-in: events are recorded in memory and sent nowhere. */
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SensorsDataAPI {

    public enum DebugMode {
        DEBUG_OFF, DEBUG_ONLY, DEBUG_AND_TRACK
    }

    public enum AutoTrackEventType {
        APP_START, APP_END, APP_CLICK, APP_VIEW_SCREEN
    }

    /** One recorded event. */
    public static final class Event {
        public final String name;
        public final String distinctId;
        public final JSONObject properties;
        public final long time;

        Event(String name, String distinctId, JSONObject properties) {
            this.name = name;
            this.distinctId = distinctId;
            this.properties = properties;
            this.time = System.currentTimeMillis();
        }

        @Override
        public String toString() {
            return name + " " + properties;
        }
    }

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private final List<Event> events = Collections.synchronizedList(new ArrayList<Event>());
    private final JSONObject superProperties = new JSONObject();
    private final JSONObject profile = new JSONObject();
    private final Set<AutoTrackEventType> autoTrack = EnumSet.noneOf(AutoTrackEventType.class);
    private volatile Context context;
    private volatile String serverUrl;
    private volatile DebugMode debugMode = DebugMode.DEBUG_OFF;
    private volatile String loginId;
    private volatile boolean logEnabled;
    private volatile boolean heatMap;
    private volatile boolean fragmentViewScreen;

    /**
     * Returns the one instance whether or not the three-argument form has run, so events are
     * recorded even before setup; the SensorsData SDK instead hands out an empty implementation
     * that ignores every call until it is initialized.
     */
    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public static SensorsDataAPI sharedInstance(Context context, String serverUrl, DebugMode debugMode) {
        INSTANCE.context = context == null ? null : context.getApplicationContext();
        INSTANCE.serverUrl = serverUrl;
        INSTANCE.debugMode = debugMode == null ? DebugMode.DEBUG_OFF : debugMode;
        return INSTANCE;
    }

    public void registerSuperProperties(JSONObject properties) {
        if (properties == null) {
            return;
        }
        synchronized (superProperties) {
            copyInto(properties, superProperties);
        }
    }

    public void login(String id) {
        loginId = id;
    }

    public String getLoginId() {
        return loginId;
    }

    public void profilePushId(String key, String pushId) {
        synchronized (profile) {
            try {
                profile.put(key, pushId);
            } catch (JSONException ignored) {
                // a null key is dropped
            }
        }
    }

    public void profileSet(JSONObject properties) {
        if (properties != null) {
            synchronized (profile) {
                copyInto(properties, profile);
            }
        }
    }

    public JSONObject getProfile() {
        synchronized (profile) {
            JSONObject copy = new JSONObject();
            copyInto(profile, copy);
            return copy;
        }
    }

    public void enableAutoTrack(List<AutoTrackEventType> types) {
        synchronized (autoTrack) {
            autoTrack.clear();
            if (types != null) {
                autoTrack.addAll(types);
            }
        }
    }

    public boolean isAutoTrackEnabled(AutoTrackEventType type) {
        synchronized (autoTrack) {
            return autoTrack.contains(type);
        }
    }

    public void enableLog(boolean enable) {
        logEnabled = enable;
    }

    public void enableHeatMap() {
        heatMap = true;
    }

    public void trackFragmentAppViewScreen() {
        fragmentViewScreen = true;
    }

    public boolean isTrackFragmentAppViewScreenEnabled() {
        return fragmentViewScreen;
    }

    public void showUpWebView(WebView webView, boolean isSupportJellyBean, boolean enableVerify) {
        // No JS bridge: nothing is reported from web pages.
    }

    /** Records an event with the super properties merged in. */
    public void track(String eventName, JSONObject properties) {
        JSONObject all = new JSONObject();
        synchronized (superProperties) {
            copyInto(superProperties, all);
        }
        if (properties != null) {
            copyInto(properties, all);
        }
        events.add(new Event(eventName, loginId, all));
        if (logEnabled) {
            android.util.Log.i("SA.SensorsDataAPI", "track " + eventName + " " + all);
        }
    }

    public List<Event> getRecordedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    public void clearRecordedEvents() {
        events.clear();
    }

    public DebugMode getDebugMode() {
        return debugMode;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    private static void copyInto(JSONObject from, JSONObject to) {
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                to.put(key, from.opt(key));
            } catch (JSONException ignored) {
                // skipped
            }
        }
    }
}
