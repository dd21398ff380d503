/*
 * Robolectric tests of how the main screen shares an order quote. One test fills a routed order,
 * presses the share button and checks that a chooser wraps a plain-text send whose body repeats
 * the business, recipient, distance, payment and total shown on the sheet. The other drives
 * shareWhatsApp through three cases: no app installed, two apps with a remembered pick, and one
 * app left. Each test starts from reset(), with a route server from startRoutes() that tearDown
 * stops and a stored business name that the quote must echo.
 */
package com.example.velox;

import static com.example.velox.MainScreenRig.*;
import static com.example.velox.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import routeserver.RouteServer;

/** Sharing the quote (J15) and opening WhatsApp with none, one or both apps installed. */
@RunWith(RobolectricTestRunner.class)
public class OrderShareTest {
    private RouteServer routes;

    @Before
    public void setUp() throws Exception {
        reset();
        routes = startRoutes();
        // The business name is saved before any screen starts so the NEGOCIO line can be checked
        // against it; commit writes synchronously.
        prefs("VeloxPrefs").edit().putString("business_name", "Tienda Ana").commit();
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when an assertion failed, so each test's server is always stopped
        // here.
        routes.stop();
    }

    @Test
    public void shareSendsTheQuoteThroughAChooser() throws Exception {
        MainActivity activity = startWithRoute();
        type(activity, R.id.et_nombre_b, "Luis");
        click(activity, R.id.rb_efectivo);
        // Total and distance are read back from the sheet rather than fixed, so the test holds for
        // whatever route the server returns; the share text must repeat both exactly.
        String total = ((TextView) activity.sheetDialog.findViewById(R.id.tv_total_cost)).getText().toString();
        String km = ((TextView) activity.sheetDialog.findViewById(R.id.tv_distancia_total)).getText().toString();
        click(activity, R.id.btn_share_whatsapp);

        // The first activity started must be the chooser, and the real send intent travels nested
        // in its EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Enviar pedido vía...", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // Pieces are checked rather than the whole text, so other lines may change; ENTREGA is
        // checked with its newline, so it must end its own line.
        for (String part : new String[]{"*PRESUPUESTO VELOX*", "*NEGOCIO:* Tienda Ana", "*SERVICIO:* Delivery",
                "*RECOGIDA*", "*ENTREGA*\n", "*Nombre:* Luis", "*DISTANCIA:* " + km, "*FORMA DE PAGO:* Efectivo",
                "*TOTAL A PAGAR:* " + total}) {
            assertTrue(part + " missing in " + text, text.contains(part));
        }
    }

    @Test
    public void whatsAppIsPickedByInstalledApps() {
        MainActivity activity = start(null);
        // shareWhatsApp is called directly with the text, bypassing the sheet, so only the choice
        // of app is under test.
        activity.shareWhatsApp("hola");
        assertEquals("WhatsApp no está instalado", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With both packages installed the call shows a picker dialog instead of opening an app;
        // idle runs what the call posted.
        installApp("com.whatsapp");
        installApp("com.whatsapp.w4b");
        activity.shareWhatsApp("hola");
        idle();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, chooser.getListView().getCount());
        assertEquals("WhatsApp Business", chooser.getListView().getItemAtPosition(1));
        // The dialog's checkbox is ticked before choosing the second entry, which makes the screen
        // store that package, as the prefs check below confirms.
        findView(chooser.getWindow().getDecorView(), CheckBox.class).setChecked(true);
        chooser.getListView().performItemClick(null, 1, 1);
        idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("com.whatsapp.w4b", opened.getPackage());
        // The message goes into the link's text query parameter.
        assertEquals("https://api.whatsapp.com/send?phone=595900000000&text=hola", opened.getDataString());
        assertEquals("com.whatsapp.w4b", prefs("VeloxPrefs").getString("pref_whatsapp_package", null));

        // The remembered app opens at once; once it is gone, the only one left opens.
        activity.shareWhatsApp("hola");
        assertEquals("com.whatsapp.w4b", shadowOf(activity).getNextStartedActivity().getPackage());
        // Removing the remembered package leaves the stored pref pointing at a missing app, so the
        // fallback to the one installed app is what the last call tests.
        shadowOf(activity.getPackageManager()).removePackage("com.whatsapp.w4b");
        activity.shareWhatsApp("hola");
        assertEquals("com.whatsapp", shadowOf(activity).getNextStartedActivity().getPackage());
    }
}
