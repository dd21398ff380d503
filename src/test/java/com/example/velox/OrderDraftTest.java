/*
 * Tests saving an order draft from the sheet, loading it back through the LOAD_DRAFT_JSON extra,
 * and cancelling an order. Each test resets the back ends and starts a RouteServer for Directions,
 * then stops it afterwards. sheetWithPoints opens the sheet and fills the points, and the small
 * readers check sheet fields and map markers. Drafts are kept as a JSON array string under
 * order_drafts in the VeloxDrafts prefs, which the tests read directly.
 */
package com.example.velox;

import static com.example.velox.MainScreenRig.*;
import static com.example.velox.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import routeserver.RouteServer;

/** Drafts (J16 save, J17 load) and cancelling the order (J18). */
@RunWith(RobolectricTestRunner.class)
public class OrderDraftTest {
    private RouteServer routes;

    @Before
    public void setUp() throws Exception {
        reset();
        // Started before any screen, so the Directions URL is already in prefs when the sheet asks
        // for a route.
        routes = startRoutes();
    }

    @After
    public void tearDown() {
        // Runs after every test, even a failing one, so the server is stopped each time.
        routes.stop();
    }

    /**
     * With withA false, point A stays empty, which is the case the save-draft check rejects; B is
     * always filled after the add-destination click.
     */
    private static MainActivity sheetWithPoints(boolean withA) {
        MainActivity activity = startWithSheet();
        if (withA) {
            type(activity, R.id.et_destino_a, "-25.28000, -57.63000");
        }
        activity.sheetBinding.btnAddDestination.performClick();
        type(activity, R.id.et_destino_b, "-25.30000, -57.60000");
        return activity;
    }

    private static List<String> markerTitles(MainActivity activity) {
        List<String> titles = new ArrayList<>();
        // Titles keep the map's marker order, and the load assertions compare them as an ordered
        // list.
        activity.mMap.getMarkers().forEach(m -> titles.add(m.getTitle()));
        return titles;
    }

    private static boolean checked(MainActivity activity, int id) {
        // Cast to CompoundButton so that radio buttons and check boxes are read the same way.
        return ((CompoundButton) activity.sheetDialog.findViewById(id)).isChecked();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.sheetDialog.findViewById(id)).getText().toString();
    }

    @Test
    public void savedDraftLoadsBackIntoTheSheet() throws Exception {
        MainActivity first = sheetWithPoints(true);
        type(first, R.id.et_dir_a, "Av. España 1000");
        type(first, R.id.et_nombre_b, "Luis");
        click(first, R.id.rb_mudanza);
        click(first, R.id.cb_ayudante);
        click(first, R.id.cb_ida_vuelta);
        click(first, R.id.rb_tarjeta);
        type(first, R.id.et_propina, "5000");
        // Saving clears the map markers and closes the sheet, leaving sheetDialog null.
        click(first, R.id.btn_save_draft);
        assertEquals("💾 Borrador guardado", ShadowToast.getTextOfLatestToast());
        assertTrue(markerTitles(first).isEmpty());
        assertNull(first.sheetDialog);

        // "[]" is only the fallback when nothing is stored; exactly one saved entry is expected.
        JSONArray drafts = new JSONArray(prefs("VeloxDrafts").getString("order_drafts", "[]"));
        assertEquals(1, drafts.length());
        JSONObject draft = drafts.getJSONObject(0);
        assertEquals("Mudanza", draft.getString("tipoServicio"));
        // The name typed for B ends up in the first element of items.
        assertEquals("Luis", draft.getJSONArray("items").getJSONObject(0).getString("name"));

        // The history screen hands the draft back in LOAD_DRAFT_JSON, at start and to a running screen.
        MainActivity loaded = start(new Intent().putExtra("LOAD_DRAFT_JSON", draft.toString()));
        assertEquals("📂 Borrador cargado", ShadowToast.getTextOfLatestToast());
        assertTrue(loaded.sheetDialog.isShowing());
        assertEquals(List.of("Recogida", "Entrega B"), markerTitles(loaded));
        assertEquals("-25.28000, -57.63000", text(loaded, R.id.et_destino_a));
        assertEquals("Av. España 1000", text(loaded, R.id.et_dir_a));
        assertEquals("Luis", text(loaded, R.id.et_nombre_b));
        assertTrue(checked(loaded, R.id.rb_mudanza) && checked(loaded, R.id.cb_ayudante)
                && checked(loaded, R.id.cb_ida_vuelta) && checked(loaded, R.id.rb_tarjeta));
        assertEquals("5000", text(loaded, R.id.et_propina));
        // Loading takes the draft out of the saved list, leaving an empty array.
        assertEquals("[]", prefs("VeloxDrafts").getString("order_drafts", null));

        MainActivity running = sheetWithPoints(false);
        // A running screen with only B filled gets the same draft through onNewIntent and ends up
        // with the draft's two markers and fields.
        running.onNewIntent(new Intent().putExtra("LOAD_DRAFT_JSON", draft.toString()));
        idle();
        assertEquals(List.of("Recogida", "Entrega B"), markerTitles(running));
        assertEquals("Luis", text(running, R.id.et_nombre_b));
    }

    @Test
    public void draftNeedsPickupAndValidJson() {
        MainActivity activity = sheetWithPoints(false);
        click(activity, R.id.btn_save_draft);
        assertEquals("⚠️ Debes marcar al menos el punto A para guardar", ShadowToast.getTextOfLatestToast());
        // null rather than "[]" shows that the rejected save wrote nothing.
        assertNull(prefs("VeloxDrafts").getString("order_drafts", null));

        MainActivity bad = start(new Intent().putExtra("LOAD_DRAFT_JSON", "{not json"));
        assertEquals("Error al cargar el borrador", ShadowToast.getTextOfLatestToast());
        // After the failed load the extra is gone from the screen's intent.
        assertNull(bad.getIntent().getStringExtra("LOAD_DRAFT_JSON"));
    }

    @Test
    public void cancelClearsTheOrder() {
        MainActivity activity = sheetWithPoints(true);
        click(activity, R.id.btn_cancel_order);
        assertEquals("Pedido cancelado", ShadowToast.getTextOfLatestToast());
        assertTrue(markerTitles(activity).isEmpty());
        // Cancelling empties the points held by letter, along with the markers and the sheet, and
        // resets the main button to "Iniciar Pedido".
        assertTrue(activity.latLngByLetter.isEmpty());
        assertNull(activity.sheetDialog);
        assertEquals("Iniciar Pedido", activity.binding.btnConfirmOrder.getText().toString());
    }
}
