/*
 * Tests the ways a point is placed on MainActivity's map and in its order sheet: a map tap after a
 * GPS button, the last known location, and typed coordinates. It also covers filling in addresses,
 * opening form sections and the one-time hint bubble. Each test starts with the sheet open from
 * MainScreenRig.startWithSheet. Points are kept per letter in latLngByLetter and addressByLetter,
 * with markers titled "Recogida" for A and "Entrega" plus the letter for the rest. The Geocoder
 * shadow gives every point a street named after its latitude, so address results can be predicted.
 */
package com.example.velox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.widget.TextView;
import com.google.android.gms.maps.model.LatLng;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import unnamed.DestinationViews;
import unnamed.OrderSummaryBinding;

/** J4 points from map taps, J5 from the current location, J6 typed coordinates, J8 addresses, J11 sections, J25 tooltip. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainScreenPointsTest.StreetGeocoder.class)
public class MainScreenPointsTest {
    /** Reverse geocoding answers every point with a street named after its latitude. */
    @Implements(Geocoder.class)
    public static class StreetGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            // For example, -25.3 becomes "Calle -25.3", the text the address test waits for.
            Address address = new Address(Locale.US);
            address.setAddressLine(0, "Calle " + lat);
            return Collections.singletonList(address);
        }
    }

    private MainActivity activity;
    private OrderSummaryBinding sheet;

    @Before
    public void setUp() {
        MainScreenRig.reset();
        activity = MainScreenRig.startWithSheet();
        sheet = activity.sheetBinding;
    }

    @Test
    public void gpsButtonsHideTheSheetAndTheNextTapPlacesThePoint() {
        // A tap before any GPS button is pressed is ignored.
        MainScreenRig.tap(activity, -25.1, -57.1);
        assertTrue("a tap with no point asked for places nothing", activity.mMap.getMarkers().isEmpty());

        sheet.btnGpsA.performClick();
        TestSupport.idle();
        assertTrue(MainScreenRig.toast("📍 Toca el mapa para marcar el punto A"));
        // The GPS button hides the sheet so the map can be tapped; the tap then places the point
        // and clears pendingPoint.
        assertFalse(activity.sheetDialog.isShowing());
        MainScreenRig.tap(activity, -25.3, -57.6);
        assertEquals(new LatLng(-25.3, -57.6), MainScreenRig.marker(activity, "Recogida").getPosition());
        assertEquals("-25.30000, -57.60000", sheet.etDestinoA.getText().toString());
        assertNull(activity.pendingPoint);

        // "OK" brings the sheet back.
        activity.binding.btnConfirmOrder.performClick();
        TestSupport.idle();
        assertTrue(activity.sheetDialog.isShowing());

        sheet.btnGpsB.performClick();
        MainScreenRig.tap(activity, -25.31, -57.61);
        // Placing B makes its section header visible.
        assertEquals(View.VISIBLE, sheet.headerB.getVisibility());
        assertEquals("-25.31000, -57.61000", sheet.etDestinoB.getText().toString());

        sheet.btnAddDestination.performClick();
        // Extra destinations have their own views, stored in extraDestinationViews by letter.
        DestinationViews c = (DestinationViews) activity.extraDestinationViews.get("C");
        c.btnGps.performClick();
        MainScreenRig.tap(activity, -25.32, -57.62);
        assertEquals(new LatLng(-25.32, -57.62), MainScreenRig.marker(activity, "Entrega C").getPosition());
        assertEquals("-25.32000, -57.62000", c.etDestino.getText().toString());
        assertEquals(3, activity.mMap.getMarkers().size());
    }

    @Test
    public void myLocationButtonsUseTheCurrentLocationOnceThereIsOne() {
        // With no known location yet, the button places nothing.
        sheet.btnMyLocationA.performClick();
        assertTrue("no location yet: nothing placed", activity.latLngByLetter.isEmpty());

        MainScreenRig.lastLocation(-25.28, -57.63);
        // The location button fetches the last location set by the rig; after that, every
        // my-location button uses it.
        activity.binding.fabMyLocation.performClick();
        TestSupport.idle();
        sheet.btnMyLocationA.performClick();
        sheet.btnMyLocationB.performClick();
        sheet.btnAddDestination.performClick();
        sheet.btnAddDestination.performClick();
        ((DestinationViews) activity.extraDestinationViews.get("C")).btnMyLoc.performClick();
        TestSupport.idle();
        // A, B and C all get the same position; the second extra section is never used.
        for (String title : new String[]{"Recogida", "Entrega B", "Entrega C"}) {
            assertEquals(new LatLng(-25.28, -57.63), MainScreenRig.marker(activity, title).getPosition());
        }
    }

    @Test
    public void typedCoordinatesPlaceThePointAndOutOfRangeOnesDoNot() {
        // A complete pair places B and shows a toast.
        sheet.etDestinoB.setText("-25.29000, -57.64000");
        TestSupport.idle();
        assertEquals(new LatLng(-25.29, -57.64), MainScreenRig.marker(activity, "Entrega B").getPosition());
        assertEquals(1, activity.mMap.getMarkers().size());
        assertTrue(MainScreenRig.toast("📍 Ubicación detectada"));

        // Latitude 95 is out of range, and "-25.2" has no longitude, so neither places A.
        sheet.etDestinoA.setText("95.00000, -57.60000");
        sheet.etDestinoA.setText("-25.2");
        TestSupport.idle();
        assertNull(activity.latLngByLetter.get("A"));
        assertEquals(1, activity.mMap.getMarkers().size());
    }

    @Test
    public void theAddressOfAPlacedPointFillsItsAddressField() {
        sheet.btnGpsA.performClick();
        MainScreenRig.tap(activity, -25.3, -57.6);
        // The address arrives later, so the test waits for the field to fill and then checks that
        // the same text is stored by letter.
        MainScreenRig.waitFor("address A", () -> "Calle -25.3".equals(sheet.etDirA.getText().toString()));
        assertEquals("Calle -25.3", activity.addressByLetter.get("A"));

        activity.binding.btnConfirmOrder.performClick();
        sheet.btnAddDestination.performClick();
        sheet.btnAddDestination.performClick();
        DestinationViews c = (DestinationViews) activity.extraDestinationViews.get("C");
        // Typed coordinates in an extra section get an address too.
        c.etDestino.setText("-25.40000, -57.50000");
        MainScreenRig.waitFor("address C", () -> "Calle -25.4".equals(c.etDireccion.getText().toString()));
    }

    @Test
    public void sectionHeadersOpenOneSectionAtATime() {
        sheet.btnAddDestination.performClick();
        sheet.btnAddDestination.performClick();
        DestinationViews c = (DestinationViews) activity.extraDestinationViews.get("C");
        // After two presses C is open and B is collapsed.
        assertEquals(View.VISIBLE, c.formContainer.getVisibility());
        assertEquals(View.GONE, sheet.formContainerB.getVisibility());

        // Opening any header collapses the section that was open before.
        sheet.headerA.performClick();
        assertEquals(View.VISIBLE, sheet.formContainerA.getVisibility());
        assertEquals(View.GONE, c.formContainer.getVisibility());
        sheet.headerFinal.performClick();
        assertEquals(View.VISIBLE, sheet.formContainerFinal.getVisibility());
        assertEquals(View.GONE, sheet.formContainerA.getVisibility());
        c.header.performClick();
        assertEquals(View.VISIBLE, c.formContainer.getVisibility());
        assertEquals(View.GONE, sheet.formContainerFinal.getVisibility());
        // Clicking the open header again collapses it, leaving no section open.
        c.header.performClick();
        assertEquals(View.GONE, c.formContainer.getVisibility());
        sheet.headerB.performClick();
        assertEquals(View.VISIBLE, sheet.formContainerB.getVisibility());
    }

    @Test
    public void coordinateFieldShowsItsHintBubbleOnce() {
        // The first focus on a coordinate field shows a bubble that mentions coordinates.
        sheet.etDestinoA.requestFocus();
        TestSupport.idle();
        assertNotNull(activity.tooltipWindow);
        assertTrue(activity.tooltipWindow.isShowing());
        TextView message = activity.tooltipWindow.getContentView().findViewById(R.id.tv_tooltip_message);
        assertTrue(message.getText().toString().contains("coordenadas"));
        activity.tooltipWindow.dismiss();
        sheet.etNombreA.requestFocus();
        // Focusing another coordinate field later does not show the bubble again.
        sheet.etDestinoB.requestFocus();
        TestSupport.idle();
        assertFalse(activity.tooltipWindow.isShowing());
    }
}
