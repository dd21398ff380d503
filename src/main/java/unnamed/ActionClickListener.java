/*
 * Turns a click on a MainActivity control into one of 13 behaviours, picked by the index given at
 * construction and read on every click. Each branch reads or writes the activity's state directly:
 * its sheet dialog and bindings, the per-letter point maps, pendingPoint, currentLocation,
 * serviceType and paymentMethod. Branches 7 and 9 set pendingPoint and hide the sheet so a later
 * map tap can place that point. Branches 0 and 11 expand the sheet again. Branches 8 and 10 place
 * the point at once at currentLocation when it is known. Any index outside 0 to 12 goes to
 * performDefaultAction.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.example.velox.MainActivity;
import com.example.velox.OrderHistoryActivity;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/* Dispatches the click handlers of MainActivity, selected by the action index. */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the switch branch in onClick and cannot change after construction, so each distinct
     * behaviour needs its own listener instance.
     */
    public final int action;
    public final MainActivity activity;

    public ActionClickListener(MainActivity mainActivity, int i) {
        this.action = i;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        switch (this.action) {
            case 0: {
                // Reopen the hidden sheet, otherwise confirm
                SheetDialog sheet = activity.sheetDialog;
                if (sheet != null) {
                    BottomSheetBehavior behavior = sheet.getBehavior();
                    // State 5 is STATE_HIDDEN, the state branches 7 and 9 set. A click while the
                    // sheet is hidden only brings it back. Only a click with no sheet, no
                    // behaviour or a visible sheet reaches confirmSelection.
                    if (behavior != null && behavior.getState() == 5) {
                        sheet = activity.sheetDialog;
                        if (sheet != null) {
                            behavior = sheet.getBehavior();
                            if (behavior != null) {
                                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                            }
                        }
                        // The button text is only ever set to OK here; nothing in this listener
                        // sets it back.
                        activity.binding.btnConfirmOrder.setText("OK");
                        return;
                    }
                }
                activity.confirmSelection();
                return;
            }
            case 1: {
                // Without fine or coarse location (0 is PERMISSION_GRANTED), both are asked for
                // before reading any position; either one is enough to read it, as in requestLocation.
                if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") != 0
                        && ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                    activity.permissionLauncher.launch(new String[]{"android.permission.ACCESS_FINE_LOCATION",
                            "android.permission.ACCESS_COARSE_LOCATION"});
                } else {
                    FusedLocationProviderClient client = activity.fusedLocationClient;
                    Task lastLocation = client.getLastLocation();
                    TaskSuccessHandler handler = new TaskSuccessHandler(activity, 1);
                    // The location read runs only when a location permission was already granted; a click
                    // that triggers the permission request does not also fetch a location.
                    lastLocation.addOnSuccessListener(new ListenerAdapter(handler, 13));
                }
                return;
            }
            case 2: {
                DrawerLayout drawerLayout = activity.binding.drawerLayout;
                // Opens the drawer at gravity 8388611 (START); throws IllegalArgumentException
                // ("No drawer view found with gravity ...") when the layout has none there.
                drawerLayout.openDrawer(8388611);
                return;
            }
            case 3: {
                // Builds the order summary and shares it as plain text
                LinkedHashMap addresses = activity.addressByLetter;
                LinkedHashMap phones = activity.phoneByLetter;
                LinkedHashMap names = activity.nameByLetter;
                LinkedHashMap businesses = activity.comercioByLetter;
                // Mode 0 is MODE_PRIVATE. The null check keeps businessName non-null, so the
                // length test below never sees null and an empty name just drops the NEGOCIO line.
                SharedPreferences prefs = activity.getSharedPreferences("VeloxPrefs", 0);
                String businessName = "";
                String storedName = prefs.getString("business_name", "");
                if (storedName != null) {
                    businessName = storedName;
                }
                OrderSummaryBinding summary = activity.sheetBinding;
                CharSequence totalText;
                String total;
                // When the summary sheet binding is absent or its text is unset, fixed
                // placeholders are used. Otherwise the text is copied exactly as the sheet
                // displays it, with whatever units it carries.
                if (summary == null || (totalText = summary.tvTotalCost.getText()) == null || (total = totalText.toString()) == null) {
                    total = "0 Gs";
                }
                summary = activity.sheetBinding;
                CharSequence distanceText;
                String distance;
                if (summary == null || (distanceText = summary.tvDistanciaTotal.getText()) == null || (distance = distanceText.toString()) == null) {
                    distance = "0.00 km";
                }
                // The message is built in a fixed order: header, optional business line, service
                // type, the pickup block for point A, one block per other point, then distance,
                // payment method and total.
                StringBuilder message = new StringBuilder("\ud83d\ude80 *PRESUPUESTO VELOX*\n\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\n");
                if (businessName.length() > 0) {
                    message.append("\ud83c\udfea *NEGOCIO:* " + businessName + "\n");
                }
                message.append("\ud83d\udee0 *SERVICIO:* " + activity.serviceType + "\n");
                message.append("\n\ud83d\udccd *RECOGIDA*\n");
                // Point A's block is always printed, even when nothing was entered for it. A
                // missing name, phone or address prints as "-", while an empty or missing Comercio
                // line is left out entirely.
                CharSequence pickupBusiness = (CharSequence) businesses.get("A");
                if (pickupBusiness != null && pickupBusiness.length() != 0) {
                    message.append("\ud83c\udfea *Comercio:* " + (String) businesses.get("A") + "\n");
                }
                StringBuilder pickup = new StringBuilder("\ud83d\udc64 *Nombre:* ");
                String pickupName = (String) names.get("A");
                StringBuilder pickupWithName = pickup.append(pickupName == null ? "-" : pickupName).append("\n\ud83d\udcde *Tel:* ");
                String pickupPhone = (String) phones.get("A");
                StringBuilder pickupWithPhone = pickupWithName.append(pickupPhone == null ? "-" : pickupPhone).append("\n\ud83c\udfe0 *Dir:* ");
                String pickupAddress = (String) addresses.get("A");
                message.append(pickupWithPhone.append(pickupAddress != null ? pickupAddress : "-").append('\n').toString());
                // Delivery blocks come from the keys of latLngByLetter, not from the name, phone
                // or address maps. A letter with details but no placed point is never printed, and
                // a placed point with no details prints all dashes.
                Iterable pointKeys = (Iterable) activity.latLngByLetter.keySet();
                ArrayList deliveryKeys = new ArrayList<>();
                for (Object key : pointKeys) {
                    if (!"A".equals(key)) {
                        deliveryKeys.add(key);
                    }
                }
                // The sorted result is cast to List<String>, so every key of latLngByLetter other
                // than A must be a String or the loop throws ClassCastException. Blocks appear in
                // the order ListUtils.sorted returns.
                for (String key : (List<String>) ListUtils.sorted(deliveryKeys)) {
                    // Key B gets the plain ENTREGA title. Any other key gets a title built by
                    // UrlBuilder.concat from "ENTREGA " and the key, so C and B are labelled
                    // differently.
                    message.append("\n\ud83d\udce6 *" + ("B".equals(key) ? "ENTREGA" : UrlBuilder.concat("ENTREGA ", key)) + "*\n");
                    CharSequence deliveryBusiness = (CharSequence) businesses.get(key);
                    if (deliveryBusiness != null && deliveryBusiness.length() != 0) {
                        message.append("\ud83c\udfea *Comercio:* " + (String) businesses.get(key) + "\n");
                    }
                    StringBuilder delivery = new StringBuilder("\ud83d\udc64 *Nombre:* ");
                    String deliveryName = (String) names.get(key);
                    if (deliveryName == null) {
                        deliveryName = "-";
                    }
                    StringBuilder deliveryWithName = delivery.append(deliveryName).append("\n\ud83d\udcde *Tel:* ");
                    String deliveryPhone = (String) phones.get(key);
                    if (deliveryPhone == null) {
                        deliveryPhone = "-";
                    }
                    StringBuilder deliveryWithPhone = deliveryWithName.append(deliveryPhone).append("\n\ud83c\udfe0 *Dir:* ");
                    String deliveryAddress = (String) addresses.get(key);
                    if (deliveryAddress == null) {
                        deliveryAddress = "-";
                    }
                    message.append(deliveryWithPhone.append(deliveryAddress).append('\n').toString());
                }
                // paymentMethod is appended without a null check, so a null value prints as the
                // word null. Distance and total are the strings resolved above.
                StringBuilder result = message.append(UrlBuilder.builderOf("\n\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\n\ud83d\udccf *DISTANCIA:* ",
                        distance, "\n\ud83d\udcb3 *FORMA DE PAGO:* ").append(activity.paymentMethod)
                        .append("\n\ud83d\udcb5 *TOTAL A PAGAR:* ").append(total).toString());
                Intent intent = new Intent("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", result.toString());
                intent.setType("text/plain");
                // A plain-text ACTION_SEND wrapped in createChooser shows the app picker on every
                // share rather than reusing a remembered default.
                activity.startActivity(Intent.createChooser(intent, "Enviar pedido v\u00eda..."));
                return;
            }
            // Cases 4 to 6 differ only in the section key handed to toggleSection.
            case 4:
                activity.toggleSection("A");
                return;
            case 5:
                activity.toggleSection("B");
                return;
            case 6:
                activity.toggleSection("FINAL");
                return;
            case 7: {
                // pendingPoint records which letter the next map tap should mark, as the toast
                // tells the user. Hiding the sheet clears the map for that tap, and toast duration
                // 0 is LENGTH_SHORT.
                activity.pendingPoint = "A";
                SheetDialog sheet = activity.sheetDialog;
                if (sheet != null) {
                    BottomSheetBehavior behavior = sheet.getBehavior();
                    if (behavior != null) {
                        behavior.setState(5);
                    }
                }
                Toast.makeText(activity, "\ud83d\udccd Toca el mapa para marcar el punto A", 0).show();
                return;
            }
            case 8: {
                // Does nothing while currentLocation is null, so a click before any position is
                // known is ignored without feedback.
                LatLng location = activity.currentLocation;
                if (location != null) {
                    activity.setPoint("A", location);
                }
                return;
            }
            case 9: {
                activity.pendingPoint = "B";
                SheetDialog sheet = activity.sheetDialog;
                if (sheet != null) {
                    BottomSheetBehavior behavior = sheet.getBehavior();
                    if (behavior != null) {
                        behavior.setState(5);
                    }
                }
                Toast.makeText(activity, "\ud83d\udccd Toca el mapa para marcar el punto B", 0).show();
                return;
            }
            case 10: {
                LatLng location = activity.currentLocation;
                if (location != null) {
                    activity.setPoint("B", location);
                }
                return;
            }
            // Same steps as index 0.
            case 11: {
                // Reopen the hidden sheet, otherwise confirm
                SheetDialog sheet = activity.sheetDialog;
                if (sheet != null) {
                    BottomSheetBehavior behavior = sheet.getBehavior();
                    if (behavior != null && behavior.getState() == 5) {
                        sheet = activity.sheetDialog;
                        if (sheet != null) {
                            behavior = sheet.getBehavior();
                            if (behavior != null) {
                                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                            }
                        }
                        activity.binding.btnConfirmOrder.setText("OK");
                        return;
                    }
                }
                activity.confirmSelection();
                return;
            }
            case 12:
                activity.startActivity(new Intent(activity, OrderHistoryActivity.class));
                return;
            // Any index without its own case, including negative ones, ends up here.
            default:
                activity.performDefaultAction();
                return;
        }
    }
}
