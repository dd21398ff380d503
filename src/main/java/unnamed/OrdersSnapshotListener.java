/*
 * Handles snapshots of the watched orders for OrderTrackingService, comparing each order's status
 * with the one last stored in the service's statusById map and alerting only on a real change. The
 * map belongs to the service, so stored statuses persist from one snapshot to the next.
 */
package unnamed;

import android.util.Log;

import com.example.velox.MainActivity;
import com.example.velox.OrderTrackingService;
import com.example.velox.R;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

/**
 * Kind 1 watches the client's orders for the tracking service. Each order's status is remembered
 * in statusById; when a known order's status changes, a notification that opens MainActivity is
 * shown and the alert sound plays. The first status seen for an order is only remembered.
 */
public final class OrdersSnapshotListener implements EventListener<QuerySnapshot> {
    public final OrderTrackingService service;
    public final int kind;

    public OrdersSnapshotListener(OrderTrackingService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public final void onEvent(QuerySnapshot snapshot, FirebaseFirestoreException error) {
        // Only kind 1 does anything; every other kind returns before looking at the error or the
        // snapshot.
        if (kind != 1) {
            return;
        }
        if (error != null) {
            Log.e("OrderTrackingService", "Error listening orders: " + error.getMessage());
            return;
        }
        if (snapshot == null) {
            return;
        }
        for (DocumentSnapshot document : snapshot.getDocuments()) {
            String orderId = document.getId();
            String status = document.getString("status");
            // An order without status is neither stored nor announced, so the first status it
            // later gets counts as a first sighting.
            if (status == null) {
                continue;
            }
            // put returns the old value: null on first sight, so no alert, and the same status
            // again gives none either; a change from status X to status Y returns X, which differs
            // and triggers one alert.
            Object previous = service.statusById.put(orderId, status);
            if (previous != null && !previous.equals(status)) {
                // orderId.hashCode() gives the same notification id for every change of one order.
                service.showNotification(orderId.hashCode(), MainActivity.class, "Pedido N° " + orderId,
                        "Tu pedido ahora está: " + status);
                service.playSound(R.raw.alerta1);
            }
        }
    }
}
