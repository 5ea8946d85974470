package com.veldavia.cocok.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import com.veldavia.cocok.application.MyApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The device position for requests that carry an address. It never asks for the permission
 * (LocationHelper and the community screen do that); without it, or before any fix, the result
 * has status "0". The position comes from the providers' last known locations; the city and
 * district are named by the Geocoder when a new fix is first read, before it is returned (a fix
 * that the update listener receives is named on a thread of its own).
 */
public class LocationUtils {

    private static final String TAG = "LocationUtils";

    /** Status of a result that holds a position. */
    public static final String STATUS_OK = "1";
    /** Status of a result without a position. */
    public static final String STATUS_NONE = "0";

    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER
    };

    private static volatile LocationInfo lastInfo;
    private static volatile boolean updateRequested;

    /**
     * A position and the place it lies in. status and state both read "1" when longitude and
     * latitude are set; city and district stay "" when the geocoder could not name the place.
     */
    public static class LocationInfo {
        public String status = STATUS_NONE;
        /** The same flag as status (WriteEssayActivity reads this name). */
        public String state = STATUS_NONE;
        public double longitude;
        public double latitude;
        public String city = "";
        public String district = "";
    }

    /**
     * Returns the current position and also asks the providers for a fresh fix, which later calls
     * then see.
     */
    public static LocationInfo getLocation(Activity activity) {
        Context context = activity != null ? activity.getApplicationContext() : MyApplication.getContext();
        requestFreshFix(context);
        return getLocationInfo(context);
    }

    /**
     * Returns the current position without asking for a new fix. Never null.
     */
    public static LocationInfo getLocationInfo(Context context) {
        if (context == null) {
            context = MyApplication.getContext();
        }
        if (context == null || !hasPermission(context)) {
            return new LocationInfo();
        }
        Location best = lastKnownLocation(context);
        if (best == null) {
            LocationInfo cached = lastInfo;
            return cached != null ? cached : new LocationInfo();
        }
        return infoFor(context, best);
    }

    /**
     * The position as request parameters: "longitude" and "latitude" (and "city", "district"
     * when known) when a position is known, otherwise an empty map.
     */
    public static Map<String, String> getLocationParams() {
        Map<String, String> params = new HashMap<>();
        LocationInfo info = getLocationInfo(MyApplication.getContext());
        if (STATUS_OK.equals(info.status)) {
            params.put("longitude", String.valueOf(info.longitude));
            params.put("latitude", String.valueOf(info.latitude));
            if (!info.city.isEmpty()) {
                params.put("city", info.city);
            }
            if (!info.district.isEmpty()) {
                params.put("district", info.district);
            }
        }
        return params;
    }

    private static boolean hasPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** The newest last-known location over all enabled providers, or null. */
    private static Location lastKnownLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : PROVIDERS) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                LogUtils.debug(TAG, "no last location from " + provider + ": " + e.getMessage());
            }
        }
        return best;
    }

    /**
     * Reuses the cached place names when the position is unchanged; otherwise names the new one
     * through the geocoder.
     */
    private static LocationInfo infoFor(Context context, Location location) {
        LocationInfo cached = lastInfo;
        if (cached != null && cached.longitude == location.getLongitude()
                && cached.latitude == location.getLatitude()) {
            return cached;
        }
        LocationInfo info = new LocationInfo();
        info.status = STATUS_OK;
        info.state = STATUS_OK;
        info.longitude = location.getLongitude();
        info.latitude = location.getLatitude();
        geocode(context.getApplicationContext(), info);
        lastInfo = info;
        return info;
    }

    private static void geocode(Context context, LocationInfo info) {
        if (!Geocoder.isPresent()) {
            return;
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(info.latitude, info.longitude, 1);
            if (addresses == null || addresses.isEmpty()) {
                return;
            }
            Address address = addresses.get(0);
            info.city = firstNonEmpty(address.getLocality(), address.getSubAdminArea());
            info.district = firstNonEmpty(address.getSubLocality(), address.getThoroughfare());
        } catch (Exception e) {
            LogUtils.debug(TAG, "geocoding failed: " + e.getMessage());
        }
    }

    /** Asks the best enabled provider for one update; the next getLocationInfo sees it. */
    private static void requestFreshFix(final Context context) {
        if (context == null || updateRequested || !hasPermission(context)) {
            return;
        }
        final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        String provider = null;
        if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        }
        if (provider == null) {
            return;
        }
        try {
            updateRequested = true;
            manager.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(final Location location) {
                    updateRequested = false;
                    if (location != null) {
                        // The fix comes on the main looper; the geocoder may go to the network.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                infoFor(context, location);
                            }
                        }).start();
                    }
                }

                @Override
                public void onStatusChanged(String p, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String p) {
                }

                @Override
                public void onProviderDisabled(String p) {
                    updateRequested = false;
                }
            }, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            updateRequested = false;
            LogUtils.debug(TAG, "location update refused: " + e.getMessage());
        }
    }

    private static String firstNonEmpty(String first, String second) {
        if (first != null && !first.isEmpty()) {
            return first;
        }
        return second != null ? second : "";
    }
}
