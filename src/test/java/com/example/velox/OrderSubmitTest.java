/*
 * Robolectric tests of final order confirmation. The success path takes the next number from
 * contadores/pedidos, writes pedidos/<number>, posts a notification under that number, clears the
 * order and offers a transfer hand-off through WhatsApp. The refusal path presses confirm while
 * each required piece is still missing, in turn, then covers the cases where no order may be
 * written at all. Each test runs against reset backends with a route server from startRoutes,
 * stopped in tearDown.
 */
package com.example.velox;

import static com.example.velox.MainScreenRig.*;
import static com.example.velox.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.google.firebase.firestore.FirebaseFirestore;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import routeserver.RouteServer;

/** Confirming an order (J14): checks, order number, the pedidos document, notification, transfer. */
@RunWith(RobolectricTestRunner.class)
public class OrderSubmitTest {
    private RouteServer routes;

    @Before
    public void setUp() throws Exception {
        reset();
        routes = startRoutes();
        prefs("VeloxPrefs").edit().putString("business_name", "Tienda Ana").commit();
    }

    @After
    public void tearDown() {
        routes.stop();
    }

    @Test
    public void confirmWritesOrderWithNextNumberAndNotifies() throws Exception {
        // The counter starts at 41 with an extra field; confirm must raise last_id to 42 and keep
        // note, so the update must not replace the whole counter document.
        seed("contadores/pedidos", map("last_id", 41L, "note", "keep"));
        installApp("com.whatsapp");
        MainActivity activity = startWithRoute();
        String total = ((TextView) activity.sheetDialog.findViewById(R.id.tv_total_cost)).getText().toString();
        click(activity, R.id.rb_transferencia);
        click(activity, R.id.btn_final_confirm);

        assertEquals(map("last_id", 42L, "note", "keep"), doc("contadores/pedidos"));
        Map<String, Object> order = doc("pedidos/42");
        assertEquals("BUSCANDO", order.get("status"));
        assertEquals("u1", order.get("clientId"));
        assertEquals("Ana", order.get("clientName"));
        assertEquals("Tienda Ana", order.get("businessName"));
        assertEquals("Transferencia", order.get("payment"));
        assertEquals(total, order.get("total"));
        // The pickup latitude is stored as a Double and compared to nine decimals.
        assertEquals(-25.28, (Double) order.get("pickupLat"), 1e-9);
        List<?> items = (List<?>) order.get("items");
        assertEquals(1, items.size());
        assertEquals("B", ((Map<?, ?>) items.get(0)).get("letter"));
        // The route the server returns is longer than 3 km, and the stored distance must reflect
        // it.
        assertTrue((Double) order.get("distanciaTotalKm") > 3);
        // The amount joins every digit of the shown total, so a total shown as 25.000 gives 25000;
        // commission is a fifth of it truncated to long, here 5000.
        int amount = Integer.parseInt(total.replaceAll("\\D", ""));
        assertEquals((long) amount, order.get("totalAmount"));
        assertEquals((long) (amount * 0.2), order.get("commission"));
        assertEquals("✅ Pedido N° 42 confirmado", ShadowToast.getTextOfLatestToast());

        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is the order number itself, 42.
        Notification n = shadowOf(nm).getNotification(42);
        assertEquals("OrderChannel_V2", n.getChannelId());
        assertEquals("Tu pedido N° 42 ha sido solicitado.", shadowOf(n).getContentText().toString());
        // the order is cleared
        assertTrue(activity.latLngByLetter.isEmpty());
        assertEquals("Iniciar Pedido", activity.binding.btnConfirmOrder.getText().toString());

        // Paying by Transferencia leaves a dialog open after confirm; its positive button opens
        // the only installed WhatsApp with order number 42 encoded in the link text.
        AlertDialog transfer = (AlertDialog) ShadowDialog.getLatestDialog();
        transfer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent wa = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", wa.getPackage());
        assertTrue(wa.getDataString().contains("pedido+N%C2%B042"));
    }

    @Test
    public void confirmRefusesIncompleteOrders() throws Exception {
        MainActivity activity = startWithSheet();
        // Each confirm below must fail on the first missing piece, checked in this order: a
        // delivery point, pickup A, a finished route, a payment method.
        click(activity, R.id.btn_final_confirm);
        assertEquals("⚠️ Marca al menos un punto de entrega", ShadowToast.getTextOfLatestToast());
        activity.sheetBinding.btnAddDestination.performClick();
        type(activity, R.id.et_destino_b, "-25.30000, -57.60000");
        click(activity, R.id.btn_final_confirm);
        assertEquals("⚠️ Marca el punto de recogida (A)", ShadowToast.getTextOfLatestToast());
        // An empty API key makes the route request fail with REQUEST_DENIED, so a pickup exists
        // but no route does.
        prefs("VeloxPrefs").edit().putString("directions_api_key", "").commit();
        type(activity, R.id.et_destino_a, "-25.28000, -57.63000");
        waitFor("route error", () -> "Error Google: REQUEST_DENIED".equals(ShadowToast.getTextOfLatestToast()));
        click(activity, R.id.btn_final_confirm);
        assertEquals("⚠️ Espera a que se calcule la ruta", ShadowToast.getTextOfLatestToast());
        prefs("VeloxPrefs").edit().putString("directions_api_key", "k").commit();
        // With a key set, A is retyped with a slightly different latitude so the field really
        // changes and a new route is requested; waitFor polls until distanceKm is positive.
        type(activity, R.id.et_destino_a, "-25.28100, -57.63000");
        waitFor("route", () -> activity.distanceKm > 0);
        click(activity, R.id.btn_final_confirm);
        assertEquals("⚠️ Elige una forma de pago", ShadowToast.getTextOfLatestToast());
        // An unreadable counter takes no number: nothing is sent.
        seed("contadores/pedidos", map("last_id", "x"));
        click(activity, R.id.rb_efectivo);
        click(activity, R.id.btn_final_confirm);
        assertEquals("❌ No se pudo enviar el pedido. Intenta de nuevo.", ShadowToast.getTextOfLatestToast());
        assertTrue(await(FirebaseFirestore.getInstance().collection("pedidos").get()).isEmpty());
        assertEquals(map("last_id", "x"), doc("contadores/pedidos"));

        // Cancelled while its number is taken, with no current location: nothing is confirmed.
        seed("contadores/pedidos", map("last_id", 7L));
        // Confirm and cancel are pressed back to back before idle, so the cancel lands while
        // number 8 is being taken; neither the confirmed toast nor notification 8 may appear.
        activity.sheetBinding.btnFinalConfirm.performClick();
        activity.sheetBinding.btnCancelOrder.performClick();
        idle();
        assertFalse(toast("✅ Pedido N° 8 confirmado"));
        assertEquals("❌ No se pudo enviar el pedido. Intenta de nuevo.", ShadowToast.getTextOfLatestToast());
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(nm).getNotification(8));
    }
}
