/*
 * Walks the user through enabling location in steps. On each call, request decides whether to ask
 * for the coarse permission, send the user to the app's settings page, or open the location
 * switch, and it does nothing when both are already in place. Every screen launch goes through
 * start, which adds NEW_TASK when the held context is not an activity. The permission result is
 * delivered to the activity's onRequestPermissionsResult with REQUEST_CODE_LOCATION, not to this
 * class.
 */
package com.veldavia.cocok.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Leads the user to turn location on for the nearby feed: the permission first, then the device's
 * location switch. The caller re-checks the permission in onResume when the user comes back.
 */
public class LocationHelper {

    /** Matches the request code the community screen checks in onRequestPermissionsResult. */
    public static final int REQUEST_CODE_LOCATION = 102;

    private final Context context;

    public LocationHelper(Context context) {
        this.context = context;
    }

    /**
     * Without the permission: asks again when the system still allows asking, otherwise (denied
     * with "don't ask again") opens this app's settings page. With the permission but location
     * switched off, opens the location settings.
     */
    public void request() {
        if (!hasPermission()) {
            // Only an Activity can show the system permission dialog; with any other context this
            // branch always goes to the settings page.
            if (context instanceof Activity && ActivityCompat.shouldShowRequestPermissionRationale(
                    (Activity) context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_LOCATION);
            } else {
                openAppSettings();
            }
        } else if (!isLocationEnabled()) {
            // Reached only when a permission is already granted; if location is also on, nothing
            // happens.
            openGpsSettings();
        }
    }

    /**
     * Opens the system location settings, or this app's settings page when the device has none.
     */
    public void openGpsSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        try {
            start(intent);
        } catch (ActivityNotFoundException e) {
            openAppSettings();
        }
    }

    private void openAppSettings() {
        // The "package" URI with this app's package name selects this app's own details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        start(intent);
    }

    private void start(Intent intent) {
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK; without it startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private boolean hasPermission() {
        // Either permission counts as granted, so a user who allowed only coarse location is not
        // asked again.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isLocationEnabled() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        // Location counts as on if either GPS or the network provider is enabled; the passive
        // provider is not checked.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
