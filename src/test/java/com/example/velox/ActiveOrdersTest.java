package com.example.velox;

import static com.example.velox.MainScreenRig.*;
import static com.example.velox.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.firebase.firestore.FirebaseFirestore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Active-order tabs and tracking panel (J19), the driver on the map (J20), rating (J21). */
@RunWith(RobolectricTestRunner.class)
public class ActiveOrdersTest {
    @Before
    public void setUp() {
        reset();
        seed("pedidos/1", map("id", 1L, "clientId", "u1", "status", "BUSCANDO"));
        seed("pedidos/2", map("id", 2L, "clientId", "u1", "status", "ACEPTADO", "driverId", "d1"));
        seed("pedidos/4", map("id", 4L, "clientId", "u1", "status", "CANCELADO", "driverId", "d1"));
        seed("pedidos/5", map("id", 5L, "clientId", "u2", "status", "RETIRADO", "driverId", "d3"));
        seed("conductores/d1", map("fullName", "Carlos", "vehicleBrand", "Toyota", "vehicleModel", "Hilux",
                "plate", "ABC123", "lastLat", -25.3, "lastLon", -57.6));
        seed("conductores/d3", map("lastLat", -25.1, "lastLon", -57.1));
    }

    private static void update(String path, Object... keysAndValues) {
        String[] p = path.split("/");
        FirebaseFirestore.getInstance().collection(p[0]).document(p[1]).update(map(keysAndValues));
        idle();
    }

    private static List<String> tabs(MainActivity activity) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < activity.binding.layoutActiveOrdersTabs.getChildCount(); i++) {
            labels.add(((TextView) activity.binding.layoutActiveOrdersTabs.getChildAt(i)).getText().toString());
        }
        return labels;
    }

    private static List<Marker> driverMarkers(MainActivity activity) {
        List<Marker> found = new ArrayList<>();
        activity.mMap.getMarkers().forEach(m -> {
            if ("Tu Velox".equals(m.getTitle())) {
                found.add(m);
            }
        });
        return found;
    }

    @Test
    public void tabsOpenTheTrackingPanelUntilTheOrderEnds() {
        MainActivity activity = start(null);
        View panel = activity.findViewById(R.id.layout_order_panel);
        assertEquals(List.of("Pedido N° 1", "Pedido N° 2"), tabs(activity));
        assertEquals(View.VISIBLE, activity.binding.scrollActiveOrders.getVisibility());
        assertEquals(View.GONE, panel.getVisibility());

        activity.binding.layoutActiveOrdersTabs.getChildAt(0).performClick();
        idle();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("Pedido N° 1", activity.binding.layoutOrderPanel.orderTitle.getText().toString());
        assertEquals("Buscando conductor...", activity.binding.layoutOrderPanel.driverName.getText().toString());

        activity.binding.layoutActiveOrdersTabs.getChildAt(1).performClick();
        idle();
        assertEquals("Pedido N° 2", activity.binding.layoutOrderPanel.orderTitle.getText().toString());
        assertEquals("Carlos", activity.binding.layoutOrderPanel.driverName.getText().toString());
        assertEquals("Toyota Hilux [ABC123]", activity.binding.layoutOrderPanel.vehicleInfo.getText().toString());
        update("pedidos/2", "status", "ENTREGADO EN B");
        assertEquals("ENTREGADO EN B", activity.binding.layoutOrderPanel.orderStatus.getText().toString());

        update("pedidos/2", "status", "COMPLETADO", "rated_by_client", true);
        assertEquals(View.GONE, panel.getVisibility());
        assertNull(activity.trackingListener);
        assertEquals(List.of("Pedido N° 1"), tabs(activity));
        update("pedidos/1", "status", "CANCELADO");
        assertTrue(tabs(activity).isEmpty());
        assertEquals(View.GONE, activity.binding.scrollActiveOrders.getVisibility());
    }

    @Test
    public void driverMarkerFollowsTheActiveOrder() {
        MainActivity activity = start(null);
        List<Marker> markers = driverMarkers(activity);
        assertEquals(1, markers.size());
        assertEquals(new LatLng(-25.3, -57.6), markers.get(0).getPosition());

        update("conductores/d1", "lastLat", -25.31, "lastLon", -57.61);
        assertEquals(new LatLng(-25.31, -57.61), driverMarkers(activity).get(0).getPosition());
        assertEquals(1, driverMarkers(activity).size());

        update("pedidos/2", "status", "COMPLETADO", "rated_by_client", true);
        assertTrue(driverMarkers(activity).isEmpty());
        assertTrue(activity.driverListeners.isEmpty());

        // Followed again, then the screen is closed: the driver's moves no longer reach it.
        update("pedidos/2", "status", "RETIRADO");
        assertEquals(1, driverMarkers(activity).size());
        destroy();
        update("conductores/d1", "lastLat", -25.32, "lastLon", -57.62);
        assertEquals(new LatLng(-25.31, -57.61), driverMarkers(activity).get(0).getPosition());
    }

    @Test
    public void completedOrdersAskForARatingOnce() {
        seed("pedidos/3", map("id", 3L, "clientId", "u1", "status", "COMPLETADO", "driverId", "d2"));
        seed("pedidos/6", map("id", 6L, "clientId", "u1", "status", "COMPLETADO"));
        seed("pedidos/7", map("id", 7L, "clientId", "u1", "status", "COMPLETADO", "rated_by_client", true));
        seed("conductores/d2", map("calificacionPromedio", 5.0, "totalCalificaciones", 1L));
        MainActivity activity = start(null);
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        assertEquals(2, shown.size());

        AlertDialog later = (AlertDialog) shown.get(1);
        later.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(later.isShowing());
        assertNull(doc("pedidos/6").get("rated_by_client"));

        AlertDialog rate = (AlertDialog) shown.get(0);
        assertTrue(rate.isShowing());
        View content = rate.getWindow().getDecorView();
        findView(content, RatingBar.class).setRating(4f);
        findView(content, EditText.class).setText("Muy bien");
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Map<String, Object> order = doc("pedidos/3");
        assertEquals(true, order.get("rated_by_client"));
        assertEquals(4.0, order.get("ratingByClient"));
        assertEquals("Muy bien", order.get("commentByClient"));
        assertEquals(4.5, (Double) doc("conductores/d2").get("calificacionPromedio"), 1e-9);
        assertEquals(2L, doc("conductores/d2").get("totalCalificaciones"));
        assertEquals("¡Gracias por calificar!", ShadowToast.getTextOfLatestToast());

        update("pedidos/6", "note", "x");
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }
}
