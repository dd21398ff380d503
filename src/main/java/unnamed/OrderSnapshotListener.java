/*
 * One class plays two roles, chosen by kind. As a Firestore snapshot listener (kind 2) it closes
 * the panel for any inactive state; on each active snapshot it writes the number and status, and
 * reads the driver once per driver id change. That read's success goes through invoke of a new
 * kind 3 instance, which fills the name, vehicle and photo into the same panel. driverShown is the
 * only mutable state.
 */
package unnamed;

import android.util.Log;

import com.example.velox.MainActivity;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.squareup.picasso.Picasso;

import java.util.Map;

/**
 * The tracking panel of one order. Kind 2 follows pedidos/{id}: it shows the order's number,
 * status and driver, and hides the panel once the order is gone or no longer active. Kind 3
 * receives the driver's conductores document (id is then the driver id) and shows who drives.
 */
public final class OrderSnapshotListener implements EventListener, Callback {
    public final OrderPanelBinding panel;
    public final String id;
    public final MainActivity activity;
    public final int kind;
    /** Kind 2: the driver whose document was last asked for, so it is read once per driver. */
    public String driverShown;

    public OrderSnapshotListener(OrderPanelBinding panel, String id, MainActivity mainActivity, int kind) {
        this.panel = panel;
        this.id = id;
        this.activity = mainActivity;
        this.kind = kind;
    }

    @Override // com.google.firebase.firestore.EventListener
    public final void onEvent(Object value, FirebaseFirestoreException error) {
        MainActivity activity = this.activity;
        OrderPanelBinding panel = this.panel;
        // On error the snapshot is ignored and the panel is left as it is.
        if (error != null) {
            Log.e("Velox", "Error tracking order " + this.id, error);
            return;
        }
        DocumentSnapshot order = (DocumentSnapshot) value;
        String status = order != null && order.exists() ? order.getString("status") : null;
        // A null snapshot, a missing document or a document without status all become "", which is
        // not active and closes the panel.
        if (status == null) {
            status = "";
        }
        // Same active statuses as the order tabs; a finished, cancelled or deleted order closes
        // the panel (which also stops this listener).
        if (!(status.equals("BUSCANDO") || status.equals("ACEPTADO") || status.equals("RETIRADO") || status.contains("ENTREGADO"))) {
            activity.hideActiveOrderPanel();
            return;
        }
        // Reached only with an existing document, since "" never passes the status check. A
        // missing numeric id falls back to the document id in the title.
        Long number = order.getLong("id");
        panel.orderTitle.setText("Pedido N° " + (number != null ? String.valueOf(number) : this.id));
        panel.orderStatus.setText(status);
        String driverId = order.getString("driverId");
        // Clearing driverShown means a driver assigned later, even the same one as before, is read
        // again.
        if (driverId == null || driverId.length() == 0) {
            this.driverShown = null;
            panel.driverName.setText("Buscando conductor...");
            panel.vehicleInfo.setText("");
            panel.profilePhoto.setImageDrawable(null);
            return;
        }
        // Example: snapshots ACEPTADO then RETIRADO, both with driver d1, read conductores/d1 only
        // once; a change to d2 reads again.
        if (!driverId.equals(this.driverShown)) {
            this.driverShown = driverId;
            panel.driverName.setText("Conductor asignado");
            panel.vehicleInfo.setText("");
            // The reader is a fresh kind 3 instance carrying the same panel, with the driver id as
            // its id.
            activity.firestore.collection("conductores").document(driverId).get()
                    .addOnSuccessListener(new ListenerAdapter(new OrderSnapshotListener(panel, driverId, activity, 3), 10));
        }
    }

    /** Kind 3: the driver's document: name, vehicle with plate, and profile photo when known. */
    @Override // unnamed.Callback
    public final Object invoke(Object value) {
        DocumentSnapshot driver = (DocumentSnapshot) value;
        OrderPanelBinding panel = this.panel;
        // A missing driver document leaves the placeholder texts set by kind 2.
        if (driver != null && driver.exists()) {
            String name = driver.getString("fullName");
            panel.driverName.setText(name != null ? name : "Conductor");
            String brand = driver.getString("vehicleBrand");
            String model = driver.getString("vehicleModel");
            String plate = driver.getString("plate");
            // Example: brand "Toyota", no model and plate "ABC123" give "Toyota", then "Toyota
            // [ABC123]". With neither brand nor model the result is just "[ABC123]".
            String vehicle = ((brand != null ? brand : "") + " " + (model != null ? model : "")).trim();
            if (plate != null && plate.length() > 0) {
                vehicle = (vehicle + " [" + plate + "]").trim();
            }
            panel.vehicleInfo.setText(vehicle);
            Object photos = driver.get("photoUrls");
            // The photo comes only from the "profile" entry of a photoUrls map. Anything else, or
            // an empty URL, leaves the current image unchanged.
            Object photoUrl = photos instanceof Map ? ((Map) photos).get("profile") : null;
            if (photoUrl instanceof String && ((String) photoUrl).length() > 0) {
                Picasso.get().load((String) photoUrl).into(panel.profilePhoto);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
