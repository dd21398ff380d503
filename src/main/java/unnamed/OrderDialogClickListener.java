/*
 * Handles clicks in the order bottom sheet of MainActivity, with the behaviour fixed by actionId
 * at construction. Code 0 shows the sheet if it is hidden and expands it; code 1 resets the order
 * and dismisses the sheet; any other code saves the current order as a draft. Saving reads the
 * activity's per-letter maps, where "A" holds the pickup and other letters are stops, builds one
 * map per stop plus a header map, and appends it to a JSON list kept in SharedPreferences
 * "VeloxDrafts" under "order_drafts". Each branch ends by showing a Toast.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.example.velox.SaveDraftListType;
import com.example.velox.MainActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class OrderDialogClickListener implements View.OnClickListener {
    /**
     * Chooses the onClick branch: 0 shows and expands, 1 cancels, any other value saves a draft.
     */
    public final int actionId;
    public final BottomSheetDialog dialog;
    public final MainActivity activity;

    /**
     * The two-argument constructor always uses action 0.
     */
    public OrderDialogClickListener(BottomSheetDialog dialog, MainActivity activity) {
        this.actionId = 0;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        BottomSheetDialog bottomSheetDialog = this.dialog;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                // show() runs only when the sheet is hidden, but the state is forced to EXPANDED
                // in both cases, so a collapsed sheet also opens fully.
                if (!bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.show();
                }
                bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                Toast.makeText(mainActivity, "✅ Ubicación confirmada", Toast.LENGTH_SHORT).show();
                return;
            case 1:
                // The order is reset before the sheet is dismissed and the cancel message shown.
                mainActivity.resetOrder();
                bottomSheetDialog.dismiss();
                Toast.makeText(mainActivity, "Pedido cancelado", Toast.LENGTH_SHORT).show();
                return;
            default:
                BottomSheetDialog sheet = bottomSheetDialog;
                // The maps are read straight from the activity fields, so the draft reflects
                // whatever they hold at the moment of the click.
                LinkedHashMap observationByLetter = mainActivity.observationByLetter;
                LinkedHashMap referenceByLetter = mainActivity.referenceByLetter;
                LinkedHashMap addressByLetter = mainActivity.addressByLetter;
                LinkedHashMap phoneByLetter = mainActivity.phoneByLetter;
                LinkedHashMap nameByLetter = mainActivity.nameByLetter;
                LinkedHashMap comercioByLetter = mainActivity.comercioByLetter;
                LinkedHashMap latLngByLetter = mainActivity.latLngByLetter;
                // Without a coordinate under "A" nothing is saved; the else branch only warns, and
                // the sheet is dismissed either way.
                LatLng pickup = (LatLng)latLngByLetter.get("A");
                if (pickup != null) {
                    // Stop letters come only from the coordinate map's keys, so a letter with a
                    // name or address but no coordinate is left out of the draft.
                    Set keySet = latLngByLetter.keySet();
                    ArrayList otherLetters = new ArrayList();
                    Iterator iterator = keySet.iterator();
                    do
                    {
                        if(!iterator.hasNext())
                            break;
                        Object letter = iterator.next();
                        if(!Intrinsics.areEqual((String)letter, "A"))
                            otherLetters.add(letter);
                    } while(true);
                    // Items are built in the order ListUtils.sorted returns the stop letters, not
                    // the order the letters were added.
                    Iterable iterable = (Iterable)ListUtils.sorted(otherLetters);
                    ArrayList items = new ArrayList(CollectionSizeUtils.sizeOrDefault(iterable));
                    for(Iterator letterIterator = iterable.iterator(); letterIterator.hasNext();)
                    {
                        String key = (String)letterIterator.next();
                        // Every key came from latLngByLetter's key set, so a value is expected;
                        // getClass() throws NullPointerException if the key maps to null.
                        Object point = latLngByLetter.get(key);
                        // non-null assertion
                        point.getClass();
                        LatLng latLng = (LatLng)point;
                        String value = (String)comercioByLetter.get(key);
                        // Each stop becomes a nine-entry map; a missing comercio becomes an empty
                        // string while every other missing text field becomes "-".
                        Pair[] pairs = new Pair[9];
                        pairs[0] = new Pair("letter", key);
                        pairs[1] = new Pair("lat", latLng.latitude);
                        pairs[2] = new Pair("lon", latLng.longitude);
                        pairs[3] = new Pair("comercio", value != null ? value : "");
                        value = (String)nameByLetter.get(key);
                        pairs[4] = new Pair("name", value != null ? value : "-");
                        value = (String)phoneByLetter.get(key);
                        pairs[5] = new Pair("phone", value != null ? value : "-");
                        value = (String)addressByLetter.get(key);
                        pairs[6] = new Pair("address", value != null ? value : "-");
                        value = (String)referenceByLetter.get(key);
                        pairs[7] = new Pair("ref", value != null ? value : "-");
                        value = (String)observationByLetter.get(key);
                        pairs[8] = new Pair("obs", value != null ? value : "-");
                        items.add(MapsKt.mapOf(pairs));
                    }

                    iterable = items;
                    // Id and timestamp come from two separate currentTimeMillis calls, so they can
                    // differ; e.g. a clock reading of 1234 gives the id "DRAFT_1234".
                    String draftId = "DRAFT_" + System.currentTimeMillis();
                    String serviceType = mainActivity.serviceType;
                    // Date text is day/month/year and 24-hour time, formatted with the device
                    // locale and default time zone.
                    String dateStr = (new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())).format(new Date());
                    Long timestamp = System.currentTimeMillis();
                    // Pickup fields use the same fallbacks as stops: an empty comercio and "-" for
                    // the other text fields.
                    String pickupComercio = (String)comercioByLetter.get("A");
                    pickupComercio = pickupComercio == null ? "" : pickupComercio;
                    String pickupName = (String)nameByLetter.get("A");
                    pickupName = pickupName == null ? "-" : pickupName;
                    String pickupPhone = (String)phoneByLetter.get("A");
                    pickupPhone = pickupPhone == null ? "-" : pickupPhone;
                    String pickupAddress = (String)addressByLetter.get("A");
                    pickupAddress = pickupAddress == null ? "-" : pickupAddress;
                    String pickupRef = (String)referenceByLetter.get("A");
                    pickupRef = pickupRef == null ? "-" : pickupRef;
                    String pickupObs = (String)observationByLetter.get("A");
                    pickupObs = pickupObs == null ? "-" : pickupObs;
                    // The header map has 18 entries: id, draft flag, service type, date,
                    // timestamp, pickup coordinates and text, the stop list under "items", then
                    // the activity's paymentMethod, tipAmount, roundTrip and helperAdded values.
                    Pair[] draftPairs = new Pair[18];
                    draftPairs[0] = new Pair("id", draftId);
                    draftPairs[1] = new Pair("isDraft", Boolean.valueOf(true));
                    draftPairs[2] = new Pair("tipoServicio", serviceType);
                    draftPairs[3] = new Pair("date", dateStr);
                    draftPairs[4] = new Pair("timestamp", timestamp);
                    draftPairs[5] = new Pair("pickupLat", pickup.latitude);
                    draftPairs[6] = new Pair("pickupLon", pickup.longitude);
                    draftPairs[7] = new Pair("pickupComercio", pickupComercio);
                    draftPairs[8] = new Pair("pickupName", pickupName);
                    draftPairs[9] = new Pair("pickupPhone", pickupPhone);
                    draftPairs[10] = new Pair("pickupAddress", pickupAddress);
                    draftPairs[11] = new Pair("pickupRef", pickupRef);
                    draftPairs[12] = new Pair("pickupObs", pickupObs);
                    draftPairs[13] = new Pair("items", iterable);
                    draftPairs[14] = new Pair("payment", mainActivity.paymentMethod);
                    draftPairs[15] = new Pair("propina", mainActivity.tipAmount);
                    draftPairs[16] = new Pair("idaVuelta", mainActivity.roundTrip);
                    draftPairs[17] = new Pair("adicionalAyudante", mainActivity.helperAdded);
                    // linkedMapOf keeps the entries in insertion order, so Gson writes them in
                    // this order in the saved JSON.
                    LinkedHashMap drafts = MapsKt.linkedMapOf(draftPairs);
                    // Mode 0 is Context.MODE_PRIVATE.
                    SharedPreferences prefs = mainActivity.getSharedPreferences("VeloxDrafts", 0);
                    Gson gson = new Gson();
                    // When no drafts are saved yet, "[]" parses to an empty list, so the first
                    // draft starts a new array.
                    String json = prefs.getString("order_drafts", "[]");
                    // SaveDraftListType supplies the Type that Gson parses the stored list into.
                    Type type = new SaveDraftListType().getType();
                    Object parsed = gson.fromJson(json, type);
                    // non-null assertion
                    parsed.getClass();
                    List list = (List)parsed;
                    // The new draft is appended after the earlier ones and the whole list is
                    // rewritten; apply() writes it asynchronously.
                    list.add(drafts);
                    prefs.edit().putString("order_drafts", gson.toJson(list)).apply();
                    Toast.makeText(mainActivity, "💾 Borrador guardado", Toast.LENGTH_LONG)
                            .show();
                    // resetOrder runs only after the draft has been built from the activity's maps
                    // and stored.
                    mainActivity.resetOrder();
                } else {
                    Toast.makeText(mainActivity, "⚠️ Debes marcar al menos el punto A para guardar", Toast.LENGTH_SHORT)
                            .show();
                }
                // The sheet is dismissed whether or not a draft was saved.
                sheet.dismiss();
        }
    }

    /**
     * Argument order differs from the two-argument constructor: activity comes first; e.g.
     * actionId 1 gives cancel and 2 gives save-draft.
     */
    public OrderDialogClickListener(MainActivity activity, BottomSheetDialog dialog, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
        this.dialog = dialog;
    }
}
