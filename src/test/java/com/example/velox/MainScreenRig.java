/*
 * Gives the main-screen tests shared setup and helpers built on TestSupport. reset clears the back
 * ends and registers client u1. startRoutes points the Directions settings at a local RouteServer.
 * grantLocation and lastLocation set up the location permissions and fix before start() builds
 * MainActivity. start keeps its controller in a static field, so destroy acts on the screen
 * start() built last. startWithSheet opens the order sheet, and startWithRoute adds points A and
 * B, then polls with waitFor until the route distance arrives. The other helpers drive the sheet
 * and map, and read results back from toasts, markers, views and Firestore documents.
 */
package com.example.velox;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import routeserver.RouteServer;
import unnamed.CollectionUtils;

/** Starts the main screen as a registered client and drives the map, the order sheet and the back ends. */
final class MainScreenRig {
    /** The screen that start() opened last. */
    private static ActivityController<MainActivity> started;

    private MainScreenRig() {
    }

    static void reset() {
        TestSupport.resetBackends();
        // The flag is static and keeps its value across tests in the same JVM, so it is set back
        // to false here.
        CollectionUtils.appConfigChecked = false;
        // Every test begins as registered user u1 named Ana, so MainActivity stays open instead of
        // redirecting to registration.
        TestSupport.registeredUser("u1", "Ana");
    }

    /** The route-server stand-in, set as the Directions endpoint with a key. */
    static RouteServer startRoutes() throws Exception {
        RouteServer routes = new RouteServer();
        routes.start();
        // commit() writes synchronously, so the base URL and key are stored before any screen is
        // started.
        TestSupport.prefs("VeloxPrefs").edit().putString("directions_base_url", routes.baseUrl())
                .putString("directions_api_key", "k").commit();
        return routes;
    }

    static void grantLocation() {
        // POST_NOTIFICATIONS is granted along with both location permissions, so a started screen
        // finds nothing left to request.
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
        // Only the last known gps location is set; the screen sees it the next time it reads that
        // location, as at start or on the my-location button.
        shadowOf(manager).setLastKnownLocation("gps", location);
    }

    /** The activity after onCreate, onMapReady and the first location read; the permission request at start is not kept as a started activity. */
    static MainActivity start(Intent intent) {
        // setup() drives the activity through create, start, resume and visible before get()
        // returns it.
        started = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity activity = started.get();
        TestSupport.idle();
        // Empties the started-activity queue, so a test's getNextStartedActivity sees only what
        // happens after start.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    /** Destroys the screen that start() opened last, as leaving it for good does. */
    static void destroy() {
        // start() must have run first; reset() does not clear the static field, so it always
        // refers to the screen start() built last.
        started.destroy();
        TestSupport.idle();
    }

    static MainActivity startWithSheet() {
        grantLocation();
        MainActivity activity = start(null);
        // On a fresh screen this button reads "Iniciar Pedido", and clicking it opens the sheet
        // that the sheet helpers use.
        activity.binding.btnConfirmOrder.performClick();
        TestSupport.idle();
        return activity;
    }

    /** "Iniciar Pedido", then A and B typed as coordinates into the sheet; waits for the route. */
    static MainActivity startWithRoute() {
        MainActivity activity = startWithSheet();
        type(activity, R.id.et_destino_a, "-25.28000, -57.63000");
        activity.sheetBinding.btnAddDestination.performClick();
        type(activity, R.id.et_destino_b, "-25.30000, -57.60000");
        // The route reply comes back from RouteServer off the main thread, so waitFor keeps idling
        // until distanceKm turns positive or 10 s pass.
        waitFor("route", () -> activity.distanceKm > 0);
        return activity;
    }

    static void type(MainActivity activity, int id, String text) {
        ((EditText) activity.sheetDialog.findViewById(id)).setText(text);
        TestSupport.idle();
    }

    static void click(MainActivity activity, int id) {
        activity.sheetDialog.findViewById(id).performClick();
        TestSupport.idle();
    }

    static void tap(MainActivity activity, double lat, double lng) {
        // Calls the map's click listener directly, so the tapped point is exactly the given
        // LatLng.
        activity.mMap.getOnMapClickListener().onMapClick(new LatLng(lat, lng));
        TestSupport.idle();
    }

    static Marker marker(MainActivity activity, String title) {
        // Returns the first marker whose title equals the given one, or null if none matches;
        // title must not be null, since equals is called on it.
        for (Marker marker : activity.mMap.getMarkers()) {
            if (title.equals(marker.getTitle())) {
                return marker;
            }
        }
        return null;
    }

    /** Idles the main looper until the condition holds (background work posts back to it); at most 10 s. */
    static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is checked before each idle. If the condition first holds on the third
        // check, there are two idle-and-sleep rounds. A condition that never holds fails after
        // about 10000 ms with "timed out waiting for " plus the name.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            TestSupport.idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    static boolean toast(String text) {
        // True if any toast with exactly this text was shown, not just the latest one.
        return ShadowToast.showedToast(text);
    }

    static <T> T await(Task<T> task) {
        // Idling first lets the task finish; getResult throws if it is still running or has
        // failed.
        TestSupport.idle();
        return task.getResult();
    }

    static Map<String, Object> doc(String path) {
        // The path must be "collection/document": "pedidos/P1" gives p[0] = pedidos and p[1] = P1.
        // Later segments are ignored, and a path with no slash throws
        // ArrayIndexOutOfBoundsException.
        String[] p = path.split("/");
        return await(FirebaseFirestore.getInstance().collection(p[0]).document(p[1]).get()).getData();
    }

    /** The first view of that type under root (dialogs built in code have no ids). */
    static <V extends View> V findView(View root, Class<V> type) {
        // Depth-first and parent before children: root is returned if it matches, then each child
        // subtree is searched in index order.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        // The instanceof test in the loop condition ends the loop at once for a leaf view.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            V found = findView(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void installApp(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // Registers a package with only its name set, so package-manager lookups by that name find
        // it installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
