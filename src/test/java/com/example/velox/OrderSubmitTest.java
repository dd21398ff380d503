package com.example.velox;

import static com.example.velox.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import routeserver.RouteServer;
import unnamed.CollectionUtils;

/** Confirming an order (J14): checks, order number, the pedidos document, notification, transfer. */
@RunWith(RobolectricTestRunner.class)
public class OrderSubmitTest {
    private RouteServer routes;

    @Before
    public void setUp() throws Exception {
        resetBackends();
        CollectionUtils.appConfigChecked = true;
        registeredUser("u1", "Ana Pérez");
        routes = startRoutes();
        prefs("VeloxPrefs").edit().putString("business_name", "Tienda Ana").commit();
    }

    @After
    public void tearDown() {
        routes.stop();
    }

    // ---- helpers shared by this area's tests ----

    /** The route-server stand-in, set as the Directions endpoint with a key. */
    static RouteServer startRoutes() throws Exception {
        RouteServer routes = new RouteServer();
        routes.start();
        prefs("VeloxPrefs").edit().putString("directions_base_url", routes.baseUrl())
                .putString("directions_api_key", "k").commit();
        return routes;
    }

    static MainActivity startMain(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        shadowOf(activity).clearNextStartedActivities(); // the permission request at start
        return activity;
    }

    /** Bounded wait for background work (route request): idles the main looper up to 10 s. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue("condition not reached in time", condition.getAsBoolean());
    }

    /** "Iniciar Pedido", then A and B typed as coordinates into the sheet; waits for the route. */
    static MainActivity mainWithRoute() throws InterruptedException {
        MainActivity activity = startMain(null);
        activity.binding.btnConfirmOrder.performClick();
        idle();
        type(activity, R.id.et_destino_a, "-25.28000, -57.63000");
        activity.sheetBinding.btnAddDestination.performClick();
        type(activity, R.id.et_destino_b, "-25.30000, -57.60000");
        waitUntil(() -> activity.distanceKm > 0);
        return activity;
    }

    static void type(MainActivity activity, int id, String text) {
        ((EditText) activity.sheetDialog.findViewById(id)).setText(text);
        idle();
    }

    static void click(MainActivity activity, int id) {
        activity.sheetDialog.findViewById(id).performClick();
        idle();
    }

    static <T> T await(Task<T> task) {
        idle();
        return task.getResult();
    }

    static Map<String, Object> doc(String path) {
        String[] p = path.split("/");
        return await(FirebaseFirestore.getInstance().collection(p[0]).document(p[1]).get()).getData();
    }

    /** The first view of that type under root (dialogs built in code have no ids). */
    static <V extends View> V findView(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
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
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    // ---- tests ----

    @Test
    public void confirmWritesOrderWithNextNumberAndNotifies() throws Exception {
        seed("contadores/pedidos", map("last_id", 41L, "note", "keep"));
        installApp("com.whatsapp");
        MainActivity activity = mainWithRoute();
        String total = ((TextView) activity.sheetDialog.findViewById(R.id.tv_total_cost)).getText().toString();
        click(activity, R.id.rb_transferencia);
        click(activity, R.id.btn_final_confirm);

        assertEquals(map("last_id", 42L, "note", "keep"), doc("contadores/pedidos"));
        Map<String, Object> order = doc("pedidos/42");
        assertEquals("BUSCANDO", order.get("status"));
        assertEquals("u1", order.get("clientId"));
        assertEquals("Ana Pérez", order.get("clientName"));
        assertEquals("Tienda Ana", order.get("businessName"));
        assertEquals("Transferencia", order.get("payment"));
        assertEquals(total, order.get("total"));
        assertEquals(-25.28, (Double) order.get("pickupLat"), 1e-9);
        List<?> items = (List<?>) order.get("items");
        assertEquals(1, items.size());
        assertEquals("B", ((Map<?, ?>) items.get(0)).get("letter"));
        assertTrue((Double) order.get("distanciaTotalKm") > 3);
        int amount = Integer.parseInt(total.replaceAll("\\D", ""));
        assertEquals((long) amount, order.get("totalAmount"));
        assertEquals((long) (amount * 0.2), order.get("commission"));
        assertEquals("✅ Pedido N° 42 confirmado", ShadowToast.getTextOfLatestToast());

        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(42);
        assertEquals("OrderChannel_V2", n.getChannelId());
        assertEquals("Tu pedido N° 42 ha sido solicitado.", shadowOf(n).getContentText().toString());
        // the order is cleared
        assertTrue(activity.latLngByLetter.isEmpty());
        assertEquals("Iniciar Pedido", activity.binding.btnConfirmOrder.getText().toString());

        AlertDialog transfer = (AlertDialog) ShadowDialog.getLatestDialog();
        transfer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent wa = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", wa.getPackage());
        assertTrue(wa.getDataString().contains("pedido+N%C2%B042"));
    }

    @Test
    public void confirmRefusesIncompleteOrders() throws Exception {
        MainActivity activity = startMain(null);
        activity.binding.btnConfirmOrder.performClick();
        idle();
        click(activity, R.id.btn_final_confirm);
        assertEquals("⚠️ Marca al menos un punto de entrega", ShadowToast.getTextOfLatestToast());
        activity.sheetBinding.btnAddDestination.performClick();
        type(activity, R.id.et_destino_b, "-25.30000, -57.60000");
        click(activity, R.id.btn_final_confirm);
        assertEquals("⚠️ Marca el punto de recogida (A)", ShadowToast.getTextOfLatestToast());
        prefs("VeloxPrefs").edit().putString("directions_api_key", "").commit();
        type(activity, R.id.et_destino_a, "-25.28000, -57.63000");
        waitUntil(() -> "Error Google: REQUEST_DENIED".equals(ShadowToast.getTextOfLatestToast()));
        click(activity, R.id.btn_final_confirm);
        assertEquals("⚠️ Espera a que se calcule la ruta", ShadowToast.getTextOfLatestToast());
        prefs("VeloxPrefs").edit().putString("directions_api_key", "k").commit();
        type(activity, R.id.et_destino_a, "-25.28100, -57.63000");
        waitUntil(() -> activity.distanceKm > 0);
        click(activity, R.id.btn_final_confirm);
        assertEquals("⚠️ Elige una forma de pago", ShadowToast.getTextOfLatestToast());
        // An unreadable counter takes no number: nothing is sent and the button stays usable.
        seed("contadores/pedidos", map("last_id", "x"));
        click(activity, R.id.rb_efectivo);
        click(activity, R.id.btn_final_confirm);
        assertEquals("❌ No se pudo enviar el pedido. Intenta de nuevo.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.sheetBinding.btnFinalConfirm.isEnabled());
        assertTrue(await(FirebaseFirestore.getInstance().collection("pedidos").get()).isEmpty());
        assertEquals(map("last_id", "x"), doc("contadores/pedidos"));
    }
}
