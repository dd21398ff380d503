/*
 * Robolectric tests of MainActivity's order sheet. Each test fills the pickup and stop fields with
 * coordinates, then waits until the distance and total labels show the expected text. Routes come
 * from the RouteServer that setUp starts and tearDown stops. Preferences and the last location are
 * set before open(), because open() is what starts the activity. stops() and expect() read the
 * fields that open() fills, so they must come after it.
 */
package com.example.velox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import java.util.Locale;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import routeserver.RouteServer;
import unnamed.DestinationViews;
import unnamed.OrderSummaryBinding;
import unnamed.PricingConstants;

/** J12 route through the route-server stand-in, J9 stop removal, J13 prices shown in the sheet. */
@RunWith(RobolectricTestRunner.class)
public class RoutePriceTest {
    private RouteServer server;
    private MainActivity activity;
    private OrderSummaryBinding sheet;

    @Before
    public void setUp() throws Exception {
        MainScreenRig.reset();
        server = MainScreenRig.startRoutes();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Must run before stops(), expect() or costOf(); these read activity and sheet and would throw
     * NullPointerException while they are unset.
     */
    private void open() {
        activity = MainScreenRig.startWithSheet();
        sheet = activity.sheetBinding;
    }

    /** Points on the equator, so each 0.01° of longitude is 1111.95 m of the stand-in's straight legs. */
    private void stops(double... longitudes) {
        // A is the origin at 0,0 and B takes the first longitude. Each further longitude adds a
        // stop lettered 'B' + i, so stops(0.1, 0.2) puts B at 0.1 and C at 0.2, two legs of 11119
        // m each.
        sheet.etDestinoA.setText("0.00000, 0.00000");
        sheet.etDestinoB.setText(String.format(Locale.US, "0.00000, %.5f", longitudes[0]));
        for (int i = 1; i < longitudes.length; i++) {
            sheet.btnAddDestination.performClick();
            DestinationViews stop = (DestinationViews) activity.extraDestinationViews.get(String.valueOf((char) ('B' + i)));
            stop.etDestino.setText(String.format(Locale.US, "0.00000, %.5f", longitudes[i]));
        }
    }

    private void expect(String distance, String total) {
        // Both labels must equal the whole strings, units and thousands dots included, at the same
        // moment, so a total left over from an older distance does not pass.
        MainScreenRig.waitFor(distance + " / " + total, () -> distance.equals(sheet.tvDistanciaTotal.getText().toString())
                && total.equals(sheet.tvTotalCost.getText().toString()));
    }

    private String costOf(String letter) {
        return ((DestinationViews) activity.extraDestinationViews.get(letter)).tvCosto.getText().toString();
    }

    @Test
    public void routeThroughTheStopsPricesTheLastAndChargesTheOthersAFee() {
        open();
        stops(0.1, 0.2);
        // 2 × 11119 m = 22.24 km; 22 km × 3.500 for C, the stop fee for B.
        expect("22.24 km", "82.000 Gs");
        assertEquals(View.GONE, sheet.tvLoadingRoute.getVisibility());
        assertEquals("77.000 Gs", costOf("C"));
        assertEquals("5.000 Gs", sheet.tvCostoB.getText().toString());

        // Removing C, after a name was typed for it, leaves only A to B: 11119 m, shown as 11.12
        // km, and B, now the last stop, is priced 11 × 3.500 = 38.500 instead of the stop fee.
        DestinationViews c = (DestinationViews) activity.extraDestinationViews.get("C");
        c.etNombre.setText("Bea");
        c.btnRemove.performClick();
        expect("11.12 km", "38.500 Gs");
        assertEquals("38.500 Gs", sheet.tvCostoB.getText().toString());
        assertEquals(-1, sheet.destinosContainer.indexOfChild(c.root));
        assertNull(MainScreenRig.marker(activity, "Entrega C"));
        assertFalse(activity.latLngByLetter.containsKey("C") || activity.nameByLetter.containsKey("C"));
    }

    @Test
    public void withoutPickupTheRouteStartsAtTheCurrentLocation() {
        // Set before open() so that, with A left empty, the activity has a location to start from;
        // B at 0.1 then gives 11.12 km and 38.500 Gs.
        MainScreenRig.lastLocation(0, 0);
        open();
        sheet.etDestinoB.setText("0.00000, 0.10000");
        expect("11.12 km", "38.500 Gs");
    }

    @Test
    public void routeServiceErrorLeavesTheOrderWithoutPrice() {
        // With an empty key the route service answers REQUEST_DENIED, and the sheet shows that as
        // "Error en Ruta" plus a toast.
        TestSupport.prefs("VeloxPrefs").edit().putString("directions_api_key", "").commit();
        open();
        sheet.etDestinoB.setText("-25.30000, -57.60000");
        assertEquals("the current location is no origin yet", "--- Gs", sheet.tvTotalCost.getText().toString());
        stops(0.1);
        expect("--- km", "Error en Ruta");
        assertTrue(MainScreenRig.toast("Error Google: REQUEST_DENIED"));
        assertEquals(View.GONE, sheet.tvLoadingRoute.getVisibility());
    }

    @Test
    public void eachServiceWithHelperRoundTripAndTip() {
        open();
        stops(0.01, 0.02);
        // 15.000 is the 10.000 delivery minimum for C, since 2.22 km stays under it, plus the
        // 5.000 stop fee for B.
        expect("2.22 km", "15.000 Gs");
        sheet.rbFletePequeno.performClick();
        expect("2.22 km", "65.000 Gs");
        assertEquals("50.000 Gs", costOf("C"));
        assertEquals("15.000 Gs", sheet.tvCostoB.getText().toString());
        assertTrue(sheet.tvNotaServicio.getText().toString().startsWith("Flete Pequeño"));
        assertEquals(View.GONE, sheet.cbAyudante.getVisibility());

        sheet.rbMudanza.performClick();
        // 180.000 splits into 150.000 for C and 30.000 for B; the doubled 60.000 below shows this,
        // and the helper then adds 50.000.
        expect("2.22 km", "180.000 Gs");
        assertEquals(View.VISIBLE, sheet.cbAyudante.getVisibility());
        sheet.cbAyudante.performClick();
        expect("2.22 km", "230.000 Gs");
        // Round trip doubles the distance (4.45 km, still the base) and the stop fee.
        sheet.cbIdaVuelta.performClick();
        expect("4.45 km", "260.000 Gs");
        assertEquals("60.000 Gs", sheet.tvCostoB.getText().toString());
        sheet.etPropina.requestFocus();
        sheet.etPropina.setText("5000");
        expect("4.45 km", "265.000 Gs");
        sheet.etNombreA.requestFocus();
        assertEquals("5.000", sheet.etPropina.getText().toString());

        // Back to Delivery: 4.45 km is past its base (4 km × 3.500), the helper no longer counts.
        sheet.rbDelivery.performClick();
        // 29.000 = 4 × 3.500 = 14.000 for C, plus the doubled 10.000 stop fee for B, plus the
        // 5.000 tip; round trip and tip are still on.
        expect("4.45 km", "29.000 Gs");
        assertEquals(View.GONE, sheet.cbAyudante.getVisibility());
        sheet.rbTarjeta.performClick();
        assertEquals("Tarjeta", activity.paymentMethod);
    }

    @Test
    public void livePricesDocumentIsSeededWithDefaultsAndThenFollowed() throws Exception {
        // Saved so that finally can restore the static value this test changes through the prices
        // document; without that, later tests would price with 12.000.
        int base = PricingConstants.deliveryBase;
        try {
            open();
            Task<DocumentSnapshot> read = FirebaseFirestore.getInstance().collection("config").document("prices").get();
            TestSupport.idle();
            assertEquals(Long.valueOf(base), read.getResult().getLong("minimoDelivery"));
            assertEquals(Long.valueOf(PricingConstants.helperCost), read.getResult().getLong("montoAyudante"));

            stops(0.01);
            // 1.11 km is under the minimum, so the total is the 10.000 base. seed() idles before
            // it returns, so the new 12000 can be checked right away.
            expect("1.11 km", "10.000 Gs");
            TestSupport.seed("config/prices", TestSupport.map("minimoDelivery", 12000L));
            assertEquals("12.000 Gs", sheet.tvTotalCost.getText().toString());
            // A closed screen follows the document no more.
            MainScreenRig.destroy();
            TestSupport.seed("config/prices", TestSupport.map("minimoDelivery", 15000L));
            assertEquals(12000, PricingConstants.deliveryBase);
        } finally {
            PricingConstants.deliveryBase = base;
        }
    }
}
