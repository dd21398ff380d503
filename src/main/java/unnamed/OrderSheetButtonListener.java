/*
 * One click listener class serves four buttons of MainActivity's order sheet, chosen by kind, and
 * also acts as the failure listener for sending. It reads and writes MainActivity's sheet state
 * (nextLetter, extraDestinationViews, latLngByLetter, distanceKm, paymentMethod) and the
 * order-summary views. Sending validates the sheet, then runs a counter transaction whose success
 * hands the captured total to the order notification step. Autofill copies the client's profile
 * from VeloxPrefs.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.example.velox.MainActivity;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.firestore.DocumentReference;

/**
 * Order-sheet buttons. Kind 0 adds a delivery stop, kind 1 confirms and sends the order, kinds 2
 * and 3 fill the pickup (A) or the first delivery (B) with the client's own data.
 */
public final class OrderSheetButtonListener implements View.OnClickListener, OnFailureListener {
    /** Last stop letter: the order statuses only go up to "ENTREGADO EN L". */
    public static final char LAST_LETTER = 'L';
    /** Order numbers come from the last_id field of this document. */
    public static final String ORDER_COUNTER_COLLECTION = "contadores";
    public static final String ORDER_COUNTER_DOCUMENT = "pedidos";
    public final MainActivity activity;
    public final OrderSummaryBinding binding;
    public final int kind;

    /** btn_add_destination (kind 0). */
    public OrderSheetButtonListener(OrderSummaryBinding binding, MainActivity mainActivity) {
        this.binding = binding;
        this.activity = mainActivity;
        this.kind = 0;
    }

    /**
     * kind selects the branch in onClick: 1 sends the order, 2 fills A, 3 fills B. Any value other
     * than 0, 1 or 2 also falls into the autofill branch and fills B.
     */
    public OrderSheetButtonListener(MainActivity mainActivity, OrderSummaryBinding binding, int kind) {
        this.activity = mainActivity;
        this.binding = binding;
        this.kind = kind;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        OrderSummaryBinding binding = this.binding;
        switch (this.kind) {
            case 0: {
                // Takes nextLetter, or the first letter after it that has no section yet (a link
                // may have placed it): B is the fixed section revealed here, later letters get a
                // block of their own. nextLetter then names the letter after it.
                char letter = activity.nextLetter.charAt(0);
                // Letters compare by character code, so the search runs A to L in order. Example:
                // with nextLetter "B", header B visible and "C" already given a block by a link, B
                // and C are skipped, letter becomes D and nextLetter becomes "E".
                while (letter <= LAST_LETTER && (letter == 'B'
                        ? binding.headerB.getVisibility() == View.VISIBLE
                        : activity.extraDestinationViews.containsKey(String.valueOf(letter)))) {
                    letter++;
                }
                // Once L has been used, nextLetter is "M", so the loop starts past L and every
                // later click ends here with the toast.
                if (letter > LAST_LETTER) {
                    Toast.makeText(activity, "⚠️ No se pueden agregar más destinos", Toast.LENGTH_SHORT).show();
                    return;
                }
                activity.nextLetter = String.valueOf((char) (letter + 1));
                // The new section is opened (toggleSection also closes the others).
                View form;
                if (letter == 'B') {
                    binding.headerB.setVisibility(View.VISIBLE);
                    form = binding.formContainerB;
                } else {
                    // addDestinationView must register the letter's views in
                    // extraDestinationViews, because the next line reads them back under the same
                    // key.
                    activity.addDestinationView(String.valueOf(letter), null, binding);
                    form = ((DestinationViews) activity.extraDestinationViews.get(String.valueOf(letter))).formContainer;
                }
                // A form that is already visible is left open rather than toggled.
                if (form.getVisibility() != View.VISIBLE) {
                    activity.toggleSection(String.valueOf(letter));
                }
                return;
            }
            case 1: {
                // Sends only an order that has a stop, a price and a payment method.
                boolean hasStop = false;
                // Any key other than "A" counts as a stop; for example, keys {A, C} pass even with
                // no B.
                for (Object key : activity.latLngByLetter.keySet()) {
                    if (!"A".equals(key)) {
                        hasStop = true;
                    }
                }
                String totalText = String.valueOf(binding.tvTotalCost.getText());
                if (!hasStop) {
                    Toast.makeText(activity, "⚠️ Marca al menos un punto de entrega", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The pickup can come from a marked A or from currentLocation; only when both are
                // missing is sending blocked.
                if (activity.latLngByLetter.get("A") == null && activity.currentLocation == null) {
                    Toast.makeText(activity, "⚠️ Marca el punto de recogida (A)", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A distanceKm of 0.0 or less, or a total text with no digit at all, shows the
                // wait toast. The regex needs just one digit anywhere, so "12.50" passes.
                if (activity.distanceKm <= 0.0 || !totalText.matches(".*\\d.*")) {
                    Toast.makeText(activity, "⚠️ Espera a que se calcule la ruta", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The checks run in a fixed order (stop, pickup, route, payment); the first one
                // that fails shows its toast and the rest are skipped.
                if (activity.paymentMethod == null || activity.paymentMethod.length() == 0) {
                    Toast.makeText(activity, "⚠️ Elige una forma de pago", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The new order number is last_id + 1, taken in a transaction so two orders never
                // share it.
                DocumentReference counter = activity.firestore.collection(ORDER_COUNTER_COLLECTION).document(ORDER_COUNTER_DOCUMENT);
                // The total text is captured at click time and handed to the success step. A
                // failed transaction reaches onFailure on this same object.
                activity.firestore.runTransaction(new CounterTransaction(counter, 0))
                        .addOnSuccessListener(new ListenerAdapter(new OrderNotificationAction(totalText, 1, activity), 9))
                        .addOnFailureListener(this);
                return;
            }
            default: {
                // The default branch covers autofill: kind 2 writes the pickup fields, any other
                // kind writes the first delivery's.
                SharedPreferences prefs = activity.getSharedPreferences("VeloxPrefs", Context.MODE_PRIVATE);
                boolean pickup = this.kind == 2;
                fill(pickup ? binding.etNombreA : binding.etNombreB, prefs.getString("full_name", null));
                fill(pickup ? binding.etTelA : binding.etTelB, prefs.getString("phone", null));
                fill(pickup ? binding.etComercioA : binding.etComercioB, prefs.getString("business_name", null));
                fill(pickup ? binding.etDirA : binding.etDirB, prefs.getString("address", null));
                return;
            }
        }
    }

    /** Stored values replace the field's text (its watcher updates the letter's map); missing ones leave it. */
    private static void fill(EditText field, String value) {
        // Null or empty stored values are skipped, so the field keeps what the user typed.
        if (value != null && value.length() > 0) {
            field.setText(value);
        }
    }

    /** The order number could not be taken: nothing was sent. */
    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception e) {
        // The error is logged under the tag Velox, then a long toast is shown. The sheet is left
        // unchanged, so sending can simply be tried again.
        Log.e("Velox", "Order counter failed", e);
        Toast.makeText(this.activity, "❌ No se pudo enviar el pedido. Intenta de nuevo.", Toast.LENGTH_LONG).show();
    }
}
