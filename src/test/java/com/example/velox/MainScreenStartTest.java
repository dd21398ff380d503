/*
 * Tests how MainActivity starts. An unregistered client is sent to RegisterActivity. A registered
 * one gets the map screen, with notification channels, the tracking service and a map click
 * listener. The camera and the my-location layer depend on the location permission and the last
 * known fix. Every test starts from MainScreenRig.reset, so u1 is registered unless the prefs are
 * cleared, and each test sets any permission or fix it needs before start().
 */
package com.example.velox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.gms.maps.model.CameraPosition;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** J1 start-up and J2 map ready, permission, my-location button. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenStartTest {
    @Before
    public void setUp() {
        MainScreenRig.reset();
    }

    @Test
    public void unregisteredClientIsSentToRegistration() {
        // Emptying VeloxPrefs is enough for the screen to treat the client as unregistered, as the
        // assertions below show.
        TestSupport.prefs("VeloxPrefs").edit().clear().commit();
        // Built directly instead of through MainScreenRig.start, because start clears the
        // started-activity queue that holds the redirect.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(RegisterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startUpShowsMapScreenWithChannelsAndTrackingService() {
        MainScreenRig.grantLocation();
        MainActivity activity = MainScreenRig.start(null);
        DrawerLayout root = activity.findViewById(R.id.drawer_layout);
        assertNotNull(root);
        assertEquals("Iniciar Pedido", activity.binding.btnConfirmOrder.getText().toString());
        assertEquals("ID: u1", ((TextView) activity.findViewById(R.id.tv_nav_id)).getText().toString());
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(nm.getNotificationChannel("CRM_CHANNEL"));
        NotificationChannel alert = nm.getNotificationChannel("OrderChannel_V2");
        // The alert channel's sound must be the raw resource alerta1, addressed by its numeric id
        // under the app package.
        assertEquals("android.resource://com.example.velox/" + R.raw.alerta1, alert.getSound().toString());
        assertEquals(OrderTrackingService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertNotNull(activity.mMap.getOnMapClickListener());
        assertNotNull(com.google.firebase.auth.FirebaseAuth.getInstance().getCurrentUser());
        // No location permission asked again: it was granted.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void mapReadyCentresOnTheLastLocation() {
        MainScreenRig.grantLocation();
        MainScreenRig.lastLocation(-25.3, -57.6);
        MainActivity activity = MainScreenRig.start(null);
        assertTrue(activity.mMap.isMyLocationEnabled());
        // The map's own my-location button stays off while its location layer is on; fabMyLocation
        // moves the camera in the later tests.
        assertFalse(activity.mMap.getUiSettings().isMyLocationButtonEnabled());
        CameraPosition camera = activity.mMap.getCameraPosition();
        assertEquals(-25.3, camera.target.latitude, 1e-9);
        // Centring on a fix uses zoom 15, while the default view in the next test uses zoom 12.
        assertEquals(15f, camera.zoom, 0f);
        assertEquals(-57.6, activity.currentLocation.longitude, 1e-9);
    }

    @Test
    public void withoutPermissionOrLocationTheMapStaysOnTheCityUntilTheButton() {
        // No grantLocation here, so start-up requests the location permission, and that request is
        // kept for the replay below.
        MainActivity activity = MainScreenRig.start(null);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        assertFalse(activity.mMap.isMyLocationEnabled());
        assertEquals(12f, activity.mMap.getCameraPosition().zoom, 0f);
        // With neither permission nor fix, the camera stays on the default target, latitude
        // -25.2865 at zoom 12.
        assertEquals(-25.2865, activity.mMap.getCameraPosition().target.latitude, 1e-9);

        // Granted, but no fix yet: the layer is on, the camera and currentLocation stay.
        MainScreenRig.grantLocation();
        // Each 0 is PackageManager.PERMISSION_GRANTED, and the results go straight to the callback
        // the system would call after the dialog.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0, 0});
        TestSupport.idle();
        assertTrue(activity.mMap.isMyLocationEnabled());
        assertNull(activity.currentLocation);
        assertEquals(12f, activity.mMap.getCameraPosition().zoom, 0f);

        // A fix arrives: the my-location button brings the camera there.
        MainScreenRig.lastLocation(-25.28, -57.63);
        // The button reads the last location again, so the fix set after start is picked up here.
        activity.binding.fabMyLocation.performClick();
        TestSupport.idle();
        CameraPosition camera = activity.mMap.getCameraPosition();
        assertEquals(-57.63, camera.target.longitude, 1e-9);
        assertEquals(15f, camera.zoom, 0f);
        assertEquals(-25.28, activity.currentLocation.latitude, 1e-9);
    }

    @Test
    public void myLocationButtonWithoutPermissionAsksForIt() {
        // Started without permission, so one request is already recorded; the button has to add a
        // new one.
        MainActivity activity = MainScreenRig.start(null);
        ShadowActivity.PermissionsRequest atStart = shadowOf(activity).getLastRequestedPermission();
        MainScreenRig.lastLocation(-25.28, -57.63);
        activity.binding.fabMyLocation.performClick();
        TestSupport.idle();
        // assertNotSame compares the request objects, so a repeat request for the same permissions
        // still counts as new.
        assertNotSame(atStart, shadowOf(activity).getLastRequestedPermission());
        // A fix is available, but currentLocation stays null while the permission is missing.
        assertNull(activity.currentLocation);
    }
}
