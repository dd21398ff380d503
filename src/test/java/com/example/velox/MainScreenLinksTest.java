/*
 * Gives location links to MainActivity in three ways: at launch, through onNewIntent, and pasted
 * into a coordinate field. It then checks where points land on the map and in the order sheet. A
 * local HttpServer serves a short-link redirect whose Location carries @lat,lng and a page with no
 * coordinates, so no outside network is used. Links resolved over HTTP finish later, so those
 * tests poll with waitFor. The type dialog decides the role: item 0 places the pickup and item 1
 * places the next delivery letter.
 */
package com.example.velox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import androidx.appcompat.app.AlertDialog;
import com.google.android.gms.maps.model.LatLng;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J7 map links (at start, as a new intent, pasted into a coordinate field) and their error paths. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenLinksTest {
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        MainScreenRig.reset();
        // Port 0 lets the system pick a free port; url() reads the real port back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A short link redirecting to a maps URL with coordinates, and a page without any.
        server.createContext("/s", exchange -> {
            // The coordinates -25.31, -57.62 that the redirect test expects come from this
            // Location header; a length of -1 sends no body.
            exchange.getResponseHeaders().set("Location", "https://www.google.com/maps/place/Cafe/@-25.31000,-57.62000,17z");
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        server.createContext("/nada", exchange -> {
            byte[] body = "<html><title>Sin mapa</title></html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once, so the next test can bind again.
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static Intent view(String link) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(link));
    }

    /** Picks an item of the "¿Qué tipo de ubicación es?" dialog. */
    private static void chooseType(int item) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Position 0 is the pickup ("Recogida") and position 1 is the next free delivery letter.
        dialog.getListView().performItemClick(null, item, item);
        TestSupport.idle();
    }

    @Test
    public void coordinateLinkAtStartIsPlacedOnceTheMapIsReady() {
        MainScreenRig.grantLocation();
        // Only create() runs, so there is no map yet; the point chosen from the dialog has to wait
        // in pendingLocation until the map is ready.
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, view("geo:-25.30000,-57.60000?q=Casa")).create();
        MainActivity activity = controller.get();
        assertNull(activity.mMap);
        chooseType(0);
        controller.start().resume().visible();
        TestSupport.idle();
        assertEquals(new LatLng(-25.3, -57.6), MainScreenRig.marker(activity, "Recogida").getPosition());
        assertEquals(new LatLng(-25.3, -57.6), activity.mMap.getCameraPosition().target);
        assertTrue(activity.sheetDialog.isShowing());
        // The field shows coordinates with five decimals.
        assertEquals("-25.30000, -57.60000", activity.sheetBinding.etDestinoA.getText().toString());
        assertNull(activity.pendingLocation);
    }

    @Test
    public void shortLinkAsNewIntentIsResolvedThroughItsRedirect() {
        MainActivity activity = MainScreenRig.start(null);
        activity.onNewIntent(view(url("/s")));
        assertTrue(MainScreenRig.toast("🔄 Procesando enlace de ubicación..."));
        MainScreenRig.waitFor("type dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        chooseType(1);
        assertEquals(new LatLng(-25.31, -57.62), MainScreenRig.marker(activity, "Entrega B").getPosition());
        assertEquals("-25.31000, -57.62000", activity.sheetBinding.etDestinoB.getText().toString());
        // A second delivery from a link takes the next free letter.
        activity.onNewIntent(view("geo:-25.33000,-57.63000"));
        chooseType(1);
        assertEquals(new LatLng(-25.33, -57.63), MainScreenRig.marker(activity, "Entrega C").getPosition());
    }

    @Test
    public void linkPastedInACoordinateFieldFillsThatPoint() {
        MainActivity activity = MainScreenRig.startWithSheet();
        activity.sheetBinding.etDestinoB.requestFocus();
        // The link is buried in other text and still found; focus then moves away before the test
        // waits for point B.
        activity.sheetBinding.etDestinoB.setText("Mirá acá " + url("/s") + " gracias");
        activity.sheetBinding.etNombreB.requestFocus();
        MainScreenRig.waitFor("point B", () -> MainScreenRig.marker(activity, "Entrega B") != null);
        assertEquals(new LatLng(-25.31, -57.62), activity.latLngByLetter.get("B"));
        assertTrue(MainScreenRig.toast("📍 Ubicación agregada al punto B"));
    }

    @Test
    public void linksWithoutUsableCoordinatesTellTheUserOrAreIgnored() {
        MainActivity activity = MainScreenRig.start(null);
        activity.onNewIntent(view(url("/nada")));
        MainScreenRig.waitFor("no-coordinates toast", () -> MainScreenRig.toast(
                "⚠️ No se pudieron extraer las coordenadas del enlace. Intentá pegar directamente las coordenadas (lat, lon)."));

        // With the server stopped the request fails, and the screen shows the generic error toast
        // instead of the no-coordinates one.
        server.stop(0);
        activity.onNewIntent(view(url("/s")));
        MainScreenRig.waitFor("error toast", () -> MainScreenRig.toast("⚠️ No se pudo procesar el enlace de ubicación"));

        Object lastDialog = ShadowDialog.getLatestDialog();
        // A latitude of 95 is out of range: no new dialog, no point and no sheet.
        activity.onNewIntent(view("geo:95.00000,-57.60000"));
        TestSupport.idle();
        assertSame(lastDialog, ShadowDialog.getLatestDialog());
        assertTrue(activity.latLngByLetter.isEmpty());
        assertNull(activity.sheetBinding);
    }
}
