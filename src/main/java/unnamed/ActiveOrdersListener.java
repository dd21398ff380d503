/*
 * Reacts to each snapshot of a Firestore query over the client's orders, and the constructor's
 * kind picks one of two behaviours. Kind 0 keeps driver tracking in step with the orders. It calls
 * activity.watchConductor for the driver of each active order and removes the map marker and
 * listener registration of every driver that no longer has one. It also shows a one-time rating
 * dialog for completed orders the client has not rated. Any other kind rebuilds the row of
 * active-order tab buttons, and MainActivity's pendingMarkers, driverListeners and shownTips
 * collections are changed here in place.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.core.app.ActivityCompat;

import com.example.velox.MainActivity;
import com.example.velox.R;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds no state besides kind and activity, so each snapshot is handled from scratch against the
 * activity's collections.
 */
public final class ActiveOrdersListener implements EventListener {
    public final int kind;
    public final MainActivity activity;

    public ActiveOrdersListener(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override // com.google.firebase.firestore.EventListener
    public final void onEvent(Object obj, FirebaseFirestoreException firebaseFirestoreException) {
        // A failed query leaves the drivers, markers and tabs as the last snapshot showed them.
        if (firebaseFirestoreException != null) {
            return;
        }
        QuerySnapshot snapshot = (QuerySnapshot) obj;
        switch (this.kind) {
            case 0:
                // Follows the drivers of active orders and asks for a rating of completed ones
                LinkedHashMap<String, Marker> markers = this.activity.pendingMarkers;
                LinkedHashMap<String, ListenerRegistration> listeners = this.activity.driverListeners;
                Set<String> shownTips = this.activity.shownTips;
                // A null or empty result skips to the cleanup after this block, which drops every
                // tracked driver.
                if (snapshot != null && !snapshot.isEmpty()) {
                    // Holds the drivers seen with an active status in this snapshot; any
                    // registered driver missing from this set is dropped afterwards.
                    LinkedHashSet<String> activeDrivers = new LinkedHashSet<>();
                    Iterator<DocumentSnapshot> it = snapshot.getDocuments().iterator();
                    while (it.hasNext()) {
                        DocumentSnapshot doc = it.next();
                        String status = doc.getString("status");
                        if (status == null) {
                            // A missing status becomes the empty string, which matches none of the
                            // status checks below.
                            status = "";
                        }
                        String driverId = doc.getString("driverId");
                        String id = doc.getId();
                        if (status.equals("COMPLETADO")) {
                            Boolean ratedByClient = doc.getBoolean("rated_by_client");
                            // A missing rated_by_client flag counts as not rated, so the dialog is
                            // offered.
                            if (ratedByClient != null ? !ratedByClient.booleanValue() : true) {
                                // The id is recorded before the dialog is built, so later
                                // snapshots that still list the order as completed and unrated do
                                // not open it again. Choosing Más tarde therefore does not bring
                                // it back while the id stays in shownTips.
                                if (!shownTips.contains(id)) {
                                    shownTips.add(id);
                                    RatingBar ratingBar = new RatingBar(this.activity);
                                    ratingBar.setNumStars(5);
                                    // Starts at five stars, and a step size of 1 keeps the chosen
                                    // rating to whole stars.
                                    ratingBar.setRating(5.0f);
                                    ratingBar.setStepSize(1.0f);
                                    Context context = ratingBar.getContext();
                                    int color = ActivityCompat.getColor(context, R.color.gold);
                                    ratingBar.setProgressTintList(ColorStateList.valueOf(color));
                                    ratingBar.setSecondaryProgressTintList(ColorStateList.valueOf(color));
                                    ratingBar.setProgressBackgroundTintList(ColorStateList.valueOf(-3355444));
                                    // -2 is WRAP_CONTENT for width and height; the comment field
                                    // below uses -1, MATCH_PARENT, for its width.
                                    ratingBar.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
                                    EditText editText = new EditText(this.activity);
                                    editText.setHint("Escribe un comentario sobre el conductor (opcional)");
                                    editText.setHintTextColor(-3355444);
                                    editText.setTextColor(-16777216);
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                                    layoutParams.topMargin = 20;
                                    editText.setLayoutParams(layoutParams);
                                    LinearLayout linearLayout = new LinearLayout(this.activity);
                                    // Orientation 1 is vertical and gravity 1 centres children
                                    // horizontally, which stacks the stars above the comment
                                    // field.
                                    linearLayout.setOrientation(1);
                                    linearLayout.setGravity(1);
                                    linearLayout.setPadding(60, 40, 60, 10);
                                    linearLayout.addView(ratingBar);
                                    linearLayout.addView(editText);
                                    AlertDialogBuilder builder = new AlertDialogBuilder(this.activity);
                                    DialogParams alertParams = (DialogParams) builder.params;
                                    alertParams.title = "Calificar tu Pedido";
                                    alertParams.message = "¿Cómo fue tu experiencia con este pedido?";
                                    alertParams.view = linearLayout;
                                    // Not cancelable, so back or an outside tap cannot dismiss it;
                                    // only Enviar or Más tarde close it.
                                    alertParams.cancelable = false;
                                    // The submit listener gets the rating bar and text field to
                                    // read when pressed, plus the order id and driverId, which may
                                    // be null here.
                                    builder.setPositiveButton("Enviar", new RatingSubmitListener(ratingBar, editText, this.activity, id, driverId));
                                    builder.setNegativeButton("Más tarde", new LaterClickListener());
                                    builder.show();
                                }
                            }
                        }
                        // Only ACEPTADO, RETIRADO and statuses containing ENTREGADO count as
                        // active here; BUSCANDO is not in this list, unlike the tab branch below.
                        // watchConductor is called for each matching document on every snapshot,
                        // not only when a driver first appears.
                        if (driverId != null && (status.equals("ACEPTADO") || status.equals("RETIRADO") || StringSearch.contains(status, "ENTREGADO", false))) {
                            activeDrivers.add(driverId);
                            this.activity.watchConductor(driverId);
                        }
                    }
                    // Stop following drivers that no longer have an active order
                    ArrayList<String> droppedDrivers = new ArrayList<>();
                    for (String key : listeners.keySet()) {
                        if (!activeDrivers.contains(key)) {
                            droppedDrivers.add(key);
                        }
                    }
                    Iterator<String> it2 = droppedDrivers.iterator();
                    while (it2.hasNext()) {
                        String driverId = it2.next();
                        Marker marker = markers.get(driverId);
                        if (marker != null) {
                            marker.remove();
                        }
                        markers.remove(driverId);
                        ListenerRegistration listenerRegistration = listeners.get(driverId);
                        if (listenerRegistration != null) {
                            listenerRegistration.remove();
                        }
                        listeners.remove(driverId);
                    }
                    return;
                }
                // On a null or empty result every marker is taken off the map, every driver
                // listener is unregistered, and both maps are emptied. shownTips is left as is, so
                // a dialog already shown stays suppressed.
                Iterator it3 = markers.values().iterator();
                while (it3.hasNext()) {
                    ((Marker) it3.next()).remove();
                }
                markers.clear();
                Iterator it4 = listeners.values().iterator();
                while (it4.hasNext()) {
                    ((ListenerRegistration) it4.next()).remove();
                }
                listeners.clear();
                return;
            default:
                // Rebuilds the tabs of the client's active orders
                MainActivity mainActivity = this.activity;
                // Reading binding before it is set throws here instead of going on with null.
                MainBinding mainBinding = mainActivity.binding;
                if (mainBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Tabs are cleared on every snapshot before rebuilding, so buttons never pile up
                // across updates.
                mainBinding.layoutActiveOrdersTabs.removeAllViews();
                if (snapshot == null || snapshot.isEmpty()) {
                    mainBinding = mainActivity.binding;
                    if (mainBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // 8 is View.GONE, so with no orders at all the scroll row is hidden and the
                    // active-order panel is closed.
                    mainBinding.scrollActiveOrders.setVisibility(8);
                    mainActivity.hideActiveOrderPanel();
                    return;
                }
                ArrayList<DocumentSnapshot> activeOrds = new ArrayList<>();
                for (DocumentSnapshot doc : snapshot.getDocuments()) {
                    String status = doc.getString("status");
                    if (status == null) {
                        status = "";
                    }
                    // Unlike the driver branch, BUSCANDO counts here, so such orders get a tab
                    // even though their drivers are not watched.
                    if (status.equals("BUSCANDO") || status.equals("ACEPTADO") || status.equals("RETIRADO") || StringSearch.contains(status, "ENTREGADO", false)) {
                        activeOrds.add(doc);
                    }
                }
                // The scroll row is GONE when no document has an active status and VISIBLE (0)
                // otherwise. The active-order panel is not hidden in this case.
                if (activeOrds.isEmpty()) {
                    mainBinding = mainActivity.binding;
                    if (mainBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    mainBinding.scrollActiveOrders.setVisibility(8);
                } else {
                    mainBinding = mainActivity.binding;
                    if (mainBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    mainBinding.scrollActiveOrders.setVisibility(0);
                }
                Iterator<DocumentSnapshot> it5 = activeOrds.iterator();
                while (it5.hasNext()) {
                    DocumentSnapshot order = it5.next();
                    Long orderNumber = order.getLong("id");
                    // A missing id field shows as Pedido N° 0.
                    long number = orderNumber != null ? orderNumber.longValue() : 0L;
                    String status = order.getString("status");
                    if (status == null) {
                        status = "";
                    }
                    LayoutInflater inflater = mainActivity.getLayoutInflater();
                    mainBinding = mainActivity.binding;
                    if (mainBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewGroup ordersContainer = mainBinding.layoutActiveOrdersTabs;
                    // The tab is inflated against the container for its layout params but not
                    // attached, then added by hand.
                    View view = inflater.inflate(R.layout.item_active_order_tab, ordersContainer, false);
                    ordersContainer.addView(view);
                    if (view == null) {
                        ErrorReporter.report("rootView");
                        return;
                    }
                    MaterialButton materialButton = (MaterialButton) view;
                    materialButton.setText("Pedido N° " + number);
                    // BUSCANDO tabs get one tint and every other active status gets the second.
                    materialButton.setBackgroundTintList(ColorStateList.valueOf(status.equals("BUSCANDO") ? -1112570 : -11751600));
                    // Each button keeps its own order snapshot, so a tap selects the order as it
                    // was when this snapshot arrived.
                    materialButton.setOnClickListener(new OrderSelectListener(1, mainActivity, order));
                }
                return;
        }
    }
}
