/*
 * Handles Firestore snapshot events for several screens and services, choosing a branch from the
 * integer fixed at construction and casting first and second to that branch's context objects.
 * Branch 0 refills a CRM inbox adapter with notices addressed to one client. Branch 2 copies
 * pricing fields from a document into PricingConstants, or seeds a missing document with the
 * current values. Branch 3 fills a navigation header with a name, a rating and a photo. Branch 4
 * adds, moves or removes a map marker from stored coordinates. Branch 5 publishes the payments not
 * hidden by the client into Compose state. Branch 6 raises a local notification for recent unseen
 * notices. Kind 1 and every unmatched value hand the raw event to the c methods of
 * DocumentReference and Query.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.compose.runtime.MutableState;

import com.example.velox.CrmInboxActivity;
import com.example.velox.MainActivity;
import com.example.velox.OrderTrackingService;
import com.example.velox.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.core.ViewSnapshot;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

// Listener de Firestore; "kind" elige el manejador del evento
public final class SnapshotListener implements EventListener {

    /**
     * Fixed at construction; 0 to 6 have their own cases, and any other value takes the Query
     * path.
     */
    public final int kind;
    /**
     * Context for the chosen branch: an activity, binding, service, reference, query or Compose
     * state, cast inside the matching case.
     */
    public final Object first;
    /**
     * Second context object, such as a client id, a marker key, a listener or a state; if it
     * doesn't match the kind, the cast throws ClassCastException.
     */
    public final Object second;

    /**
     * Shortcut for kind 6. It stores the service in first and the client id in second, the reverse
     * of the argument order.
     */
    public SnapshotListener(String clientId, OrderTrackingService service) {
        this.kind = 6;
        this.second = clientId;
        this.first = service;
    }

    @Override
    public final void onEvent(Object value, FirebaseFirestoreException error) {
        switch (kind) {
            case 0: {
                CrmInboxActivity activity = (CrmInboxActivity) first;
                String clientId = (String) second;
                QuerySnapshot snapshot = (QuerySnapshot) value;
                // One immutable empty list serves both as the hiddenFor default and as the
                // contents used to clear the adapter.
                List emptyList = Collections.emptyList();
                // An error, a null snapshot or an empty one takes the else branch, which shows the
                // empty message and clears the adapter.
                if (error == null && snapshot != null && !snapshot.isEmpty()) {
                    ArrayList list = new ArrayList<>();
                    for (DocumentSnapshot document : snapshot.getDocuments()) {
                        String id = document.getId();
                        Object hiddenValue = document.get("hiddenFor");
                        List hiddenFor;
                        // A hiddenFor value that is absent or not a list hides the notice from
                        // nobody.
                        if (hiddenValue instanceof List) {
                            hiddenFor = (List) hiddenValue;
                        } else {
                            hiddenFor = null;
                        }
                        if (hiddenFor == null) {
                            hiddenFor = emptyList;
                        }
                        // Documents hidden for this client are skipped before any other field is
                        // read.
                        if (!hiddenFor.contains(clientId)) {
                            String target = document.getString("target");
                            // The recipient falls back from target to clientId to the empty
                            // string; an empty target matches only when the client id is also
                            // empty.
                            if (target == null) {
                                target = document.getString("clientId");
                                if (target == null) {
                                    target = "";
                                }
                            }
                            String recipientType = document.getString("recipientType");
                            // A missing recipientType is treated as addressed to clients.
                            if (recipientType == null) {
                                recipientType = "clientes";
                            }
                            // Example: recipientType clientes with target ALL is shown to every
                            // client, and with target equal to this client id it is shown only to
                            // this client; any other recipientType is skipped.
                            boolean isForMe = recipientType.equals("clientes")
                                    && (target.equals("ALL") || target.equals(clientId));
                            if (isForMe) {
                                String title = document.getString("title");
                                // Missing titles and bodies get display defaults, so
                                // NotificationItem never receives null for them.
                                if (title == null) {
                                    title = "Aviso Velox";
                                }
                                String body = document.getString("body");
                                if (body == null) {
                                    body = "";
                                }
                                // Stored as a Firestore Timestamp or as Long milliseconds, the two
                                // forms CrmInboxListener reads.
                                Object timestamp = document.get("timestamp");
                                Date date;
                                if (timestamp instanceof Timestamp) {
                                    date = ((Timestamp) timestamp).toDate();
                                } else if (timestamp instanceof Long) {
                                    date = new Date((Long) timestamp);
                                } else {
                                    date = null;
                                }
                                String msgTime;
                                if (date != null) {
                                    // Formatted with the device's default locale and time zone; a
                                    // missing or unrecognized timestamp shows as an empty string.
                                    msgTime = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(date);
                                } else {
                                    msgTime = "";
                                }

                                // Primer adjunto de tipo imagen
                                Object attachmentsValue = document.get("attachments");
                                List attachments;
                                if (attachmentsValue instanceof List) {
                                    attachments = (List) attachmentsValue;
                                } else {
                                    attachments = null;
                                }
                                String imageUrl = null;
                                // Only the first image attachment is used; a url that isn't a
                                // String leaves imageUrl null.
                                if (attachments != null && !attachments.isEmpty()) {
                                    for (Object attachment : attachments) {
                                        Map map = (Map) attachment;
                                        Object typeValue = map.get("type");
                                        String type;
                                        if (typeValue instanceof String) {
                                            type = (String) typeValue;
                                        } else {
                                            type = null;
                                        }
                                        if (type == null) {
                                            type = "";
                                        }
                                        if (StringUtils.startsWith(type, "image/", false)) {
                                            Object url = map.get("url");
                                            imageUrl = url instanceof String ? (String) url : null;
                                            break;
                                        }
                                    }
                                }

                                list.add(new NotificationItem(id, title, body, msgTime, imageUrl));
                            }
                        }
                    }

                    // The empty message is shown only when no document passed the filters, even if
                    // the snapshot itself held documents.
                    View emptyView = activity.tvEmptyMsg;
                    if (list.isEmpty()) {
                        if (emptyView == null) {
                            // A null view field ends the handler with an exception rather than
                            // being skipped.
                            BitmapUtils.throwUninitialized("tvEmptyMsg");
                            throw null;
                        }
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        if (emptyView == null) {
                            BitmapUtils.throwUninitialized("tvEmptyMsg");
                            throw null;
                        }
                        emptyView.setVisibility(View.GONE);
                    }
                    MessageAdapter adapter = activity.adapter;
                    if (adapter == null) {
                        BitmapUtils.throwUninitialized("adapter");
                        throw null;
                    }
                    // Replaces the adapter's backing list in place and redraws the whole list,
                    // since no per-item change is tracked.
                    ArrayList items = adapter.items;
                    items.clear();
                    items.addAll(list);
                    adapter.notifyDataSetChanged();
                } else {
                    View emptyView = activity.tvEmptyMsg;
                    if (emptyView == null) {
                        BitmapUtils.throwUninitialized("tvEmptyMsg");
                        throw null;
                    }
                    emptyView.setVisibility(View.VISIBLE);
                    MessageAdapter adapter = activity.adapter;
                    if (adapter == null) {
                        BitmapUtils.throwUninitialized("adapter");
                        throw null;
                    }
                    ArrayList items = adapter.items;
                    items.clear();
                    items.addAll(emptyList);
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            case 1: {
                // Passes the raw ViewSnapshot and the error on, with first as the
                // DocumentReference and second as the EventListener.
                DocumentReference.c((DocumentReference) this.first, (EventListener) this.second, (ViewSnapshot) value, error);
                return;
            }
            case 2: {
                MainActivity activity = (MainActivity) first;
                DocumentReference reference = (DocumentReference) second;
                DocumentSnapshot snapshot = (DocumentSnapshot) value;
                // Errors are only logged, and the current PricingConstants keep their values.
                if (error != null) {
                    Log.e("Velox", "Error listening for dynamic prices", error);
                } else if (snapshot != null && snapshot.exists()) {
                    // Every field is optional: a missing one keeps the current constant. A present
                    // value is narrowed from long to int, so 4294967297 would become 1.
                    Long precioKmDelivery = snapshot.getLong("precioKmDelivery");
                    PricingConstants.deliveryPerKm = precioKmDelivery != null ? (int) precioKmDelivery.longValue() : PricingConstants.deliveryPerKm;
                    Long minimoDelivery = snapshot.getLong("minimoDelivery");
                    PricingConstants.deliveryBase = minimoDelivery != null ? (int) minimoDelivery.longValue() : PricingConstants.deliveryBase;
                    Long kmLimiteDelivery = snapshot.getLong("kmLimiteDelivery");
                    PricingConstants.deliveryBaseKm = kmLimiteDelivery != null ? (int) kmLimiteDelivery.longValue() : PricingConstants.deliveryBaseKm;
                    Long recargoPuntoExtraDelivery = snapshot.getLong("recargoPuntoExtraDelivery");
                    PricingConstants.deliveryExtraStop = recargoPuntoExtraDelivery != null ? (int) recargoPuntoExtraDelivery.longValue() : PricingConstants.deliveryExtraStop;
                    Long precioKmFlete = snapshot.getLong("precioKmFlete");
                    PricingConstants.fletePerKm = precioKmFlete != null ? (int) precioKmFlete.longValue() : PricingConstants.fletePerKm;
                    Long minimoFlete = snapshot.getLong("minimoFlete");
                    PricingConstants.fleteBase = minimoFlete != null ? (int) minimoFlete.longValue() : PricingConstants.fleteBase;
                    Long kmLimiteFlete = snapshot.getLong("kmLimiteFlete");
                    PricingConstants.fleteBaseKm = kmLimiteFlete != null ? (int) kmLimiteFlete.longValue() : PricingConstants.fleteBaseKm;
                    Long recargoPuntoExtraFlete = snapshot.getLong("recargoPuntoExtraFlete");
                    PricingConstants.fleteExtraStop = recargoPuntoExtraFlete != null ? (int) recargoPuntoExtraFlete.longValue() : PricingConstants.fleteExtraStop;
                    Long precioKmMudanza = snapshot.getLong("precioKmMudanza");
                    PricingConstants.mudanzaPerKm = precioKmMudanza != null ? (int) precioKmMudanza.longValue() : PricingConstants.mudanzaPerKm;
                    Long minimoMudanza = snapshot.getLong("minimoMudanza");
                    PricingConstants.mudanzaBase = minimoMudanza != null ? (int) minimoMudanza.longValue() : PricingConstants.mudanzaBase;
                    Long kmLimiteMudanza = snapshot.getLong("kmLimiteMudanza");
                    PricingConstants.mudanzaBaseKm = kmLimiteMudanza != null ? (int) kmLimiteMudanza.longValue() : PricingConstants.mudanzaBaseKm;
                    Long recargoPuntoExtraMudanza = snapshot.getLong("recargoPuntoExtraMudanza");
                    PricingConstants.mudanzaExtraStop = recargoPuntoExtraMudanza != null ? (int) recargoPuntoExtraMudanza.longValue() : PricingConstants.mudanzaExtraStop;
                    Long montoAyudante = snapshot.getLong("montoAyudante");
                    PricingConstants.helperCost = montoAyudante != null ? (int) montoAyudante.longValue() : PricingConstants.helperCost;
                    // Totals are recomputed once, after every field has been applied, so they see
                    // one consistent set of prices.
                    activity.updateTotals();
                } else {
                    // Sin documento: se guardan los precios actuales como valores iniciales
                    Pair[] pairs = new Pair[13];
                    pairs[0] = new Pair("precioKmDelivery", PricingConstants.deliveryPerKm);
                    pairs[1] = new Pair("minimoDelivery", PricingConstants.deliveryBase);
                    pairs[2] = new Pair("kmLimiteDelivery", PricingConstants.deliveryBaseKm);
                    pairs[3] = new Pair("recargoPuntoExtraDelivery", PricingConstants.deliveryExtraStop);
                    pairs[4] = new Pair("precioKmFlete", PricingConstants.fletePerKm);
                    pairs[5] = new Pair("minimoFlete", PricingConstants.fleteBase);
                    pairs[6] = new Pair("kmLimiteFlete", PricingConstants.fleteBaseKm);
                    pairs[7] = new Pair("recargoPuntoExtraFlete", PricingConstants.fleteExtraStop);
                    pairs[8] = new Pair("precioKmMudanza", PricingConstants.mudanzaPerKm);
                    pairs[9] = new Pair("minimoMudanza", PricingConstants.mudanzaBase);
                    pairs[10] = new Pair("kmLimiteMudanza", PricingConstants.mudanzaBaseKm);
                    pairs[11] = new Pair("recargoPuntoExtraMudanza", PricingConstants.mudanzaExtraStop);
                    pairs[12] = new Pair("montoAyudante", PricingConstants.helperCost);
                    // The 13 names match the fields read in the branch above, so a later snapshot
                    // of this document finds each one; set replaces the whole document.
                    Task task = reference.set(MapsKt.mapOf(pairs));
                    TaskCallback callback = new TaskCallback(0);
                    // The write's outcome goes to helper listeners; this handler doesn't wait for
                    // it.
                    task.addOnSuccessListener(new ListenerAdapter(callback, 15)).addOnFailureListener(new FailureListener(0));
                }
                return;
            }
            case 3: {
                NavHeaderBinding binding = (NavHeaderBinding) first;
                TextView text = (TextView) binding.tvNavName;
                String clientName = (String) second;
                DocumentSnapshot snapshot = (DocumentSnapshot) value;
                // No error check is made here, so an error with a null snapshot also ends up
                // showing only the name.
                if (snapshot != null && snapshot.exists()) {
                    Double rating = snapshot.getDouble("calificacionPromedio");
                    // A missing rating shows as 5.0. The value is printed with one decimal in the
                    // default locale after the name and a star character.
                    text.setText(clientName + " | \u2b50 " + String.format("%.1f", rating != null ? rating.doubleValue() : 5.0));
                    String photoUrl = snapshot.getString("photoURL");
                    // The photo loads only for a non-empty URL; otherwise the image view keeps
                    // whatever it already showed.
                    if (photoUrl != null && photoUrl.length() != 0) {
                        Picasso.get().load(photoUrl).into((ShapeableImageView) binding.ivNavProfile);
                    }
                } else {
                    text.setText(clientName);
                }
                return;
            }
            case 4: {
                MainActivity activity = (MainActivity) first;
                // Maps each key to the marker currently on the map, so repeated events move one
                // marker instead of adding new ones.
                LinkedHashMap markers = activity.pendingMarkers;
                String markerKey = (String) second;
                DocumentSnapshot snapshot = (DocumentSnapshot) value;
                if (error == null && snapshot != null && snapshot.exists()) {
                    Double lat = snapshot.getDouble("lastLat");
                    Double lon = snapshot.getDouble("lastLon");
                    // Both coordinates are needed; if either is missing, the marker is removed,
                    // just as for an error or a missing document.
                    if (lat != null && lon != null) {
                        LatLng position = new LatLng(lat, lon);
                        Marker marker = (Marker) markers.get(markerKey);
                        // On first sight of a key, the drawable is decoded, scaled to 60x60 pixels
                        // without filtering and anchored at its center.
                        if (marker == null) {
                            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.velox_caja);
                            // If decoding fails, no marker is stored, so the next event tries
                            // again.
                            if (bitmap != null) {
                                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 60, 60, false);
                                GoogleMap map = activity.mMap;
                                if (map == null) {
                                    BitmapUtils.throwUninitialized("mMap");
                                    throw null;
                                }
                                Marker added = map.addMarker(new MarkerOptions().position(position).title("Tu Velox")
                                        .icon(BitmapDescriptorFactory.fromBitmap(scaled)).anchor(0.5F, 0.5F));
                                // Only a marker the map actually returned is remembered under the
                                // key.
                                if (added != null) {
                                    markers.put(markerKey, added);
                                }
                            }
                        } else {
                            marker.setPosition(position);
                        }
                    } else {
                        Marker marker = (Marker) markers.get(markerKey);
                        if (marker != null) {
                            marker.remove();
                        }
                        // Removing a key that has no marker changes nothing.
                        markers.remove(markerKey);
                    }
                } else {
                    Marker marker = (Marker) markers.get(markerKey);
                    if (marker != null) {
                        marker.remove();
                    }
                    markers.remove(markerKey);
                }
                return;
            }
            case 5: {
                MutableState rawPayments = (MutableState) this.first;
                MutableState isLoading = (MutableState) this.second;
                QuerySnapshot snapshot = (QuerySnapshot) value;
                // A null snapshot keeps the previous payments but still clears the loading flag.
                if (snapshot != null) {
                    List<DocumentSnapshot> docs = snapshot.getDocuments();
                    ArrayList arr = new ArrayList<>(CollectionSizeUtils.sizeOrDefault(docs));
                    for (DocumentSnapshot document : docs) {
                        Map map = document.getData();
                        Map data;
                        if (map != null) {
                            // Each document's fields are copied into a new mutable map, and its
                            // document id is added under id, replacing any stored id field.
                            data = new LinkedHashMap<>(map);
                        } else {
                            data = new LinkedHashMap<>();
                        }
                        data.put("id", document.getId());
                        arr.add(data);
                    }

                    ArrayList payments = new ArrayList<>();
                    int size = arr.size();
                    int i = 0;
                    while (i < size) {
                        Object payment = arr.get(i);
                        i++;
                        // A payment is kept unless BitmapUtils.areEqual matches its hiddenByClient
                        // value against Boolean.TRUE; the document order is preserved.
                        if (!BitmapUtils.areEqual(((Map) payment).get("hiddenByClient"), Boolean.TRUE)) {
                            payments.add(payment);
                        }
                    }
                    rawPayments.setValue(payments);
                }
                isLoading.setValue(Boolean.FALSE);
                return;
            }
            case 6: {
                String clientId = (String) this.second;
                OrderTrackingService orderTrackingService = (OrderTrackingService) this.first;
                QuerySnapshot snapshot = (QuerySnapshot) value;

                // Errors are logged, and the event is otherwise ignored.
                if (error != null) {
                    Log.e("OrderTrackingService", "Error listening CRM: " + error.getMessage());
                } else if (snapshot != null) {
                    List<DocumentChange> changes = snapshot.getDocumentChanges();
                    if (changes != null) {
                        for (DocumentChange change : changes) {
                            // Only ADDED changes count, so the MODIFIED event caused by the
                            // viewedByApp update below doesn't notify a second time.
                            if (change.getType() != DocumentChange.Type.ADDED) continue;
                            // Each change has its own try block, so one bad document is logged and
                            // the loop goes on.
                            try {
                                String target = change.getDocument().getString("target");
                                if (target == null) {
                                    target = change.getDocument().getString("clientId");
                                    if (target == null) {
                                        target = "";
                                    }
                                }
                                String recipientType = change.getDocument().getString("recipientType");
                                if (recipientType == null) {
                                    recipientType = "clientes";
                                }

                                Boolean viewed = change.getDocument().getBoolean("viewedByApp");
                                // A missing viewedByApp counts as not yet viewed.
                                boolean isViewed = viewed != null ? viewed.booleanValue() : false;

                                Object timestamp = change.getDocument().get("timestamp");
                                Date date;
                                long msgTime;
                                // A missing timestamp gives 0, which is never within the last
                                // minute. Long milliseconds are read as they are.
                                if (timestamp instanceof Timestamp && (date = ((Timestamp) timestamp).toDate()) != null) {
                                    msgTime = date.getTime();
                                } else if (timestamp instanceof Long) {
                                    msgTime = (Long) timestamp;
                                } else {
                                    msgTime = 0L;
                                }
                                // Solo avisa de mensajes del último minuto
                                boolean isRecent = System.currentTimeMillis() - msgTime < 60000L;

                                // Example: a clientes notice for ALL, stamped 30 seconds ago and
                                // not viewed, notifies; one 61 seconds old, or one already viewed,
                                // stays silent. A future timestamp also counts as recent.
                                if (recipientType.equals("clientes") && (target.equals("ALL") || target.equals(clientId))
                                        && isRecent && !isViewed) {
                                    String title = change.getDocument().getString("title");
                                    if (title == null) {
                                        title = "Aviso Velox";
                                    }
                                    String body = change.getDocument().getString("body");
                                    if (body == null) {
                                        body = "Tienes un nuevo mensaje.";
                                    }
                                    // Passes the same fixed 999 for every notice from this branch,
                                    // with CrmInboxActivity as the target class.
                                    orderTrackingService.showNotification(999, CrmInboxActivity.class, title, body);
                                    orderTrackingService.playSound(R.raw.alerta1);
                                    // Marks the document as viewed, so if a later listener
                                    // receives it again as ADDED, it is skipped; the update isn't
                                    // awaited.
                                    change.getDocument().getReference().update("viewedByApp", Boolean.TRUE);
                                }
                            } catch (Exception exception) {
                                Log.e("OrderTrackingService", "Error processing CRM doc: " + exception.getMessage());
                            }
                        }
                    }
                }
                return;
            }
            default: {
                // Covers every kind that has no case of its own, including values below 0 or above
                // 6.
                Query.c((Query) this.first, (EventListener) this.second, (ViewSnapshot) value, error);
                return;
            }
        }
    }

    /**
     * General constructor; the caller must pair kind with first and second objects of the types
     * its case casts to.
     */
    public SnapshotListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
