/*
 * Looks up the city of the device's last cached location fix, without asking for a new one, and
 * reverse-geocodes it with the Chinese locale. Each path that finds no city returns an empty
 * string.
 */
package com.example.danger.taiyang.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class MyLocationUtil {

    /**
     * 最后一次定位所在的城市，没有权限或定位不到时返回 ""
     */
    public static String getMyLocation(Context context) {
        // Either fine or coarse permission is enough; the method returns early only when both are
        // missing.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        // Enabled providers are tried in the order the system lists them, and the first one
        // holding a cached fix wins, so the result may be stale.
        for (String provider : locationManager.getProviders(true)) {
            location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                break;
            }
        }
        if (location == null) {
            return "";
        }
        try {
            // The Geocoder lookup is synchronous. Asking for at most one result means only the
            // first address is checked for a locality.
            List<Address> addresses = new Geocoder(context, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
                return addresses.get(0).getLocality();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }
}
