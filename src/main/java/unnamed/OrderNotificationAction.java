/*
 * Runs one of two callbacks chosen by the variant. Variant 0 walks a query result, counts the
 * documents that match the client id in text, and stores the count. The other variant turns the
 * order built up in MainActivity into a document. It plays a sound and posts a notification keyed
 * by the order number, then builds pickup and stop data from the activity's per-letter maps. It
 * derives amounts from the total string, writes the document under pedidos, confirms with a toast,
 * offers a transfer dialog for that payment method, and resets the order. Both branches return
 * Unit.INSTANCE.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.example.velox.MainActivity;
import com.example.velox.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.Unit;

/**
 * The variant selects the behavior. Variant 0 expects a QuerySnapshot and SharedPreferences and
 * counts messages for the client id in text. Any other variant expects a Long order id and a
 * MainActivity, and text holds the order total.
 */
public final class OrderNotificationAction implements Callback {
    /**
     * Fixed at construction: 0 selects the counting branch, and every other value selects the
     * order branch.
     */
    public final int variant;
    public final Object host;
    public final String text;

    public OrderNotificationAction(String text, int variant, Object host) {
        this.variant = variant;
        this.host = host;
        this.text = text;
    }

    @Override // unnamed.Callback
    public final Object invoke(Object obj) {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        String str = this.text;
        Object obj2 = this.host;
        switch (i) {
            case 0:
                SharedPreferences sharedPreferences = (SharedPreferences) obj2;
                List<DocumentSnapshot> documents = ((QuerySnapshot) obj).getDocuments();
                // getClass() acts as a null check here, so a null document list throws
                // NullPointerException before counting starts.
                documents.getClass();
                int i3 = 0;
                if (!documents.isEmpty()) {
                    for (DocumentSnapshot documentSnapshot : documents) {
                        // The target falls back to clientId. A document counts only when
                        // recipientType is "clientes" (also the default when absent) and the
                        // target is "ALL" or equals text.
                        String string = documentSnapshot.getString("target");
                        if (string == null) {
                            string = documentSnapshot.getString("clientId");
                            if (string == null) {
                                string = "";
                            }
                        }
                        String string2 = documentSnapshot.getString("recipientType");
                        if (string2 == null) {
                            string2 = "clientes";
                        }
                        // With text "c1", a document targeted to "ALL" or "c1" counts, while one
                        // with any recipientType other than "clientes" is skipped whatever its
                        // target.
                        if (string2.equals("clientes") && (string.equals("ALL") || string.equals(str))) {
                            i3++;
                            // After Integer.MAX_VALUE matches the counter would wrap to a negative
                            // number, and this check turns that wrap into an exception instead of
                            // storing a wrong count.
                            if (i3 < 0) {
                                throw new ArithmeticException("Count overflow has happened.");
                            }
                        }
                    }
                } else {
                    i3 = 0;
                }
                // The count is written even when it is 0, so it always replaces the previous
                // value. apply() commits to memory at once and writes to disk in the background.
                sharedPreferences.edit().putInt("crm_last_viewed_count", i3).apply();
                return unit;
            default:
                MainActivity mainActivity = (MainActivity) obj2;
                Long orderId = (Long) obj;
                // The sound plays before any check, so it is heard even when the order is later
                // abandoned for lack of a pickup location.
                mainActivity.playSound(R.raw.alerta1);
                orderId.getClass();
                long orderNumber = orderId.longValue();
                // "notification" is the platform's notification service name, and the cast below
                // relies on that.
                Object systemService = mainActivity.getSystemService("notification");
                systemService.getClass();
                NotificationManager notificationManager = (NotificationManager) systemService;

                NotificationBuilder builder = new NotificationBuilder(mainActivity, "OrderChannel_V2");
                builder.contentTitle = NotificationBuilder.limitLength("Pronto");
                builder.contentText = NotificationBuilder.limitLength("Tu pedido N° " + orderNumber + " ha sido solicitado.");
                builder.notification.icon = R.drawable.velox_envios;
                builder.priority = NotificationCompat.PRIORITY_HIGH;
                builder.applyDefaults();
                Notification notification = builder.build();
                notification.getClass();
                // The notification id is the order number narrowed to int, and the cancel on the
                // failure path uses the same narrowed id to withdraw it.
                notificationManager.notify((int) orderNumber, notification);
                LinkedHashMap<String, String> addressByLetter = mainActivity.addressByLetter;
                LinkedHashMap<String, String> phoneByLetter = mainActivity.phoneByLetter;
                LinkedHashMap<String, String> nameByLetter = mainActivity.nameByLetter;
                LinkedHashMap<String, String> comercioByLetter = mainActivity.comercioByLetter;
                LinkedHashMap<String, LatLng> latLngByLetter = mainActivity.latLngByLetter;
                // Stop "A" is the pickup, with the current location as a fallback. If both are
                // null no document is written: the notification is withdrawn, the failure is
                // shown and the order stays for another try.
                LatLng latLng = latLngByLetter.get("A");
                if (latLng == null) {
                    latLng = mainActivity.currentLocation;
                }
                if (latLng == null) {
                    notificationManager.cancel((int) orderNumber);
                    Toast.makeText(mainActivity, "❌ No se pudo enviar el pedido. Intenta de nuevo.", Toast.LENGTH_LONG).show();
                    return unit;
                }
                if (latLng != null) {
                    // Mode 0 is Context.MODE_PRIVATE. The profile fields for the document are read
                    // from this file.
                    SharedPreferences sp = mainActivity.getSharedPreferences("VeloxPrefs", 0);
                    Iterable<String> keys = latLngByLetter.keySet();
                    ArrayList keylist = new ArrayList();
                    for (String letter : keys) {
                        // Keys that BitmapUtils.areEqual does not match to "A" become delivery
                        // stops, and "A" is handled separately as the pickup.
                        if (!BitmapUtils.areEqual(letter, "A")) {
                            keylist.add(letter);
                        }
                    }
                    // Stops are added to the document in the order that ListUtils.sorted returns
                    // their letters.
                    Iterable stopkeys = ListUtils.sorted(keylist);
                    ArrayList stopslist = new ArrayList(CollectionSizeUtils.sizeOrDefault(stopkeys));
                    for (String laststopkey : (Iterable<String>) stopkeys) {
                        LatLng latLng3 = latLngByLetter.get(laststopkey);
                        // The keys come from latLngByLetter itself, so this throws only if a stop
                        // letter was stored with a null position.
                        latLng3.getClass();
                        LatLng latLng4 = latLng3;
                        // Each stop becomes a map of nine entries. A missing comercio becomes "",
                        // and a missing name, phone, address, reference or observation becomes
                        // "-".
                        stopslist.add(MapsKt.mapOf(new Pair("letter", laststopkey),
                                new Pair("lat", Double.valueOf(latLng4.latitude)),
                                new Pair("lon", Double.valueOf(latLng4.longitude)),
                                new Pair("comercio", comercioByLetter.get(laststopkey) == null ? "" : String.valueOf(comercioByLetter.get(laststopkey))),
                                new Pair("name", nameByLetter.get(laststopkey) == null ? "-" : String.valueOf(nameByLetter.get(laststopkey))),
                                new Pair("phone", phoneByLetter.get(laststopkey) == null ? "-" : String.valueOf(phoneByLetter.get(laststopkey))),
                                new Pair("address", addressByLetter.get(laststopkey) == null ? "-" : String.valueOf(addressByLetter.get(laststopkey))),
                                new Pair("ref", mainActivity.referenceByLetter.get(laststopkey) == null ? "-" : String.valueOf(mainActivity.referenceByLetter.get(laststopkey))),
                                new Pair("obs", (mainActivity.observationByLetter.get(laststopkey) == null ? "-" : String.valueOf(mainActivity.observationByLetter.get(laststopkey))))));
                    }
                    // Every non-digit character is removed, so a total of "$ 1.250" becomes
                    // "1250". An empty or unparseable result makes totalAmount fall back to 0.
                    String digits =
                            Pattern.compile("[^\\d]").matcher(str).replaceAll("");
                    digits.getClass();
                    Integer totalAmount = StringUtils.toIntOrNull(digits);
                    if (totalAmount == null) {
                        totalAmount = 0;
                    }

                    // Both shares are truncated toward zero, so for a total of 1254 the commission
                    // is 250 and the driver share is 1003.
                    int commission = (int) (totalAmount.intValue() * 0.2d);
                    int driverShare = (int) (totalAmount.intValue() * 0.8d);
                    // Profile values default to "" when absent. The date uses the device locale.
                    // montoManiobra is PricingConstants.helperCost only for the "Mudanza" service
                    // with a helper added, and 0 otherwise.
                    HashMap map = MapsKt.hashMapOf(
                            new Pair("id", orderId),
                            new Pair("clientId", sp.getString("user_id", "")),
                            new Pair("clientName", sp.getString("full_name", "")),
                            new Pair("businessName", sp.getString("business_name", "")),
                            new Pair("status", "BUSCANDO"),
                            new Pair("tipoServicio", mainActivity.serviceType),
                            new Pair("date", new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(new Date())),
                            new Pair("timestamp", Long.valueOf(System.currentTimeMillis())),
                            new Pair("pickupLat", Double.valueOf(latLng.latitude)),
                            new Pair("pickupLon", Double.valueOf(latLng.longitude)),
                            new Pair("pickupComercio", comercioByLetter.get("A") == null ? "" : String.valueOf(comercioByLetter.get("A"))),
                            new Pair("pickupName", nameByLetter.get("A") == null ? "-" : String.valueOf(nameByLetter.get("A"))),
                            new Pair("pickupPhone", phoneByLetter.get("A") == null ? "-" : String.valueOf(phoneByLetter.get("A"))),
                            new Pair("pickupAddress", addressByLetter.get("A") == null ? "-" : String.valueOf(addressByLetter.get("A"))),
                            new Pair("items", stopslist),
                            new Pair("payment", mainActivity.paymentMethod),
                            new Pair("propina", mainActivity.tipAmount),
                            new Pair("total", str),
                            new Pair("totalAmount", totalAmount),
                            new Pair("commission", Integer.valueOf(commission)),
                            new Pair("driverShare", Integer.valueOf(driverShare)),
                            new Pair("distanciaTotalKm", mainActivity.distanceKm),
                            new Pair("adicionalManiobra", Boolean.valueOf(mainActivity.helperAdded)),
                            new Pair("montoManiobra", Integer.valueOf(BitmapUtils.areEqual(mainActivity.serviceType, "Mudanza") && mainActivity.helperAdded ? PricingConstants.helperCost : 0))
                    );
                    // The document id is the order number as a string, and set replaces any
                    // document already stored under that id. The returned task is not observed, so
                    // the toast below appears without waiting for the write.
                    mainActivity.firestore.collection("pedidos").document(String.valueOf(orderNumber)).set(map);
                }
                Toast.makeText(mainActivity, "✅ Pedido N° " + orderId + " confirmado", Toast.LENGTH_LONG).show();
                // Only the "Transferencia" payment method opens the proof-of-payment dialog. Other
                // methods go straight to the reset.
                if (BitmapUtils.areEqual(mainActivity.paymentMethod, "Transferencia")) {
                    SharedPreferences sharedPreferences2 = mainActivity.getSharedPreferences("VeloxPrefs", 0);
                    String string = sharedPreferences2.getString("user_id", "Unknown");
                    String string2 = sharedPreferences2.getString("full_name", "Usuario");
                    // This is the message text handed to DialogActionListener with mode 1 when the
                    // positive button is pressed. It includes the stored user id and name, with
                    // defaults when they are absent.
                    String waUrl = "Hola Pronto soy " + string2 + " (ID: " + string + ") adjunto comprobante de transferencia del pedido N°" + orderId + ". ¡Muchas Gracias!";
                    AlertDialogBuilder request = new AlertDialogBuilder(mainActivity);
                    DialogParams pst = (DialogParams) request.params;
                    pst.title = "🏦 Pago por Transferencia";
                    pst.message = "Tu pedido ha sido confirmado. Por favor envía el comprobante de transferencia al WhatsApp de Pronto para confirmar el pago.";
                    request.setPositiveButton("Enviar comprobante", new DialogActionListener(mainActivity, waUrl, 1));
                    request.setNegativeButton("Mas tarde", null);
                    request.show();

                }
                // The reset runs only on the path where a pickup location existed and the document
                // was sent.
                mainActivity.resetOrder();
                return unit;

        }
    }
}
