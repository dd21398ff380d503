package com.example.velox;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import unnamed.CollectionUtils;
import unnamed.OrderSummaryBinding;

/** Starts the main screen as a registered client and drives the map and the order sheet. */
final class MainScreenRig {
    private MainScreenRig() {
    }

    static void reset() {
        TestSupport.resetBackends();
        CollectionUtils.appConfigChecked = false;
        TestSupport.registeredUser("u1", "Ana");
    }

    static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.POST_NOTIFICATIONS);
    }

    static void lastLocation(double lat, double lng) {
        Location location = new Location("gps");
        location.setLatitude(lat);
        location.setLongitude(lng);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation("gps", location);
    }

    /** The activity after onCreate, onMapReady and the first location read. */
    static MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TestSupport.idle();
        return activity;
    }

    static MainActivity startWithSheet() {
        grantLocation();
        MainActivity activity = start(null);
        activity.binding.btnConfirmOrder.performClick();
        TestSupport.idle();
        return activity;
    }

    static OrderSummaryBinding sheet(MainActivity activity) {
        return activity.sheetBinding;
    }

    static void tap(MainActivity activity, double lat, double lng) {
        activity.mMap.getOnMapClickListener().onMapClick(new LatLng(lat, lng));
        TestSupport.idle();
    }

    static Marker marker(MainActivity activity, String title) {
        for (Marker marker : activity.mMap.getMarkers()) {
            if (title.equals(marker.getTitle())) {
                return marker;
            }
        }
        return null;
    }

    /** Idles the main looper until the condition holds (background work posts back to it); at most 10 s. */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            TestSupport.idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static boolean toast(String text) {
        return ShadowToast.showedToast(text);
    }
}
