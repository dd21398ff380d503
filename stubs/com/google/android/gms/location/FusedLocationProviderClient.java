// Stand-in for Google Play services' com.google.android.gms.location.FusedLocationProviderClient:
// answers from the device's android.location.LocationManager instead of the fused provider.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {
    /** Asked in this order; the first one with a last known location answers. */
    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, "fused", LocationManager.PASSIVE_PROVIDER};

    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    /**
     * The last known location, or a null result when there is none. Fails with the
     * SecurityException only when no provider may be read at all.
     */
    public Task<Location> getLastLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return Tasks.forResult(null);
        }
        SecurityException denied = null;
        boolean anyReadable = false;
        // The first non-null fix wins whatever its age, so an old GPS fix comes before a newer
        // network one; the real client returns the fused provider's best recent fix.
        for (String provider : PROVIDERS) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                anyReadable = true;
                if (location != null) {
                    return Tasks.forResult(location);
                }
            } catch (SecurityException e) {
                denied = e;
            } catch (IllegalArgumentException e) {
                // This device has no such provider.
            }
        }
        if (!anyReadable && denied != null) {
            return Tasks.forException(denied);
        }
        return Tasks.forResult(null);
    }
}
