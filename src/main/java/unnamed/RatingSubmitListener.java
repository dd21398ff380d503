/*
 * Handles the positive button of either of two dialogs; the constructor that ran fixes the role
 * and leaves the other role's fields null. In the chooser role it maps the chosen index to a
 * package, optionally saves it and calls openWhatsApp. In the rating role it writes the rating to
 * the order in pedidos and, when a driver is known, runs DriverRatingTransaction on the driver's
 * document in conductores.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import com.example.velox.MainActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import kotlin.Pair;

/**
 * Positive choice of two MainActivity dialogs. Built with a RatingBar it sends the rating of a
 * completed order; built with the installed WhatsApp apps it opens the one picked and, when the
 * check box is ticked, remembers it in pref_whatsapp_package.
 */
public final class RatingSubmitListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final RatingBar ratingBar;
    public final EditText commentField;
    public final String orderId;
    public final String driverId;
    public final ArrayList apps;
    public final CheckBox rememberBox;
    public final SharedPreferences prefs;
    public final String url;

    /** Rating role: "Enviar" of the rating dialog. driverId may be null. */
    public RatingSubmitListener(RatingBar ratingBar, EditText commentField, MainActivity mainActivity, String orderId, String driverId) {
        this.ratingBar = ratingBar;
        this.commentField = commentField;
        this.activity = mainActivity;
        this.orderId = orderId;
        this.driverId = driverId;
        this.apps = null;
        this.rememberBox = null;
        this.prefs = null;
        this.url = null;
    }

    /** Chooser role: apps holds Pair(label, packageName) in the order of the items. */
    public RatingSubmitListener(ArrayList apps, CheckBox rememberBox, SharedPreferences prefs, MainActivity mainActivity, String url) {
        this.apps = apps;
        this.rememberBox = rememberBox;
        this.prefs = prefs;
        this.activity = mainActivity;
        this.url = url;
        this.ratingBar = null;
        this.commentField = null;
        this.orderId = null;
        this.driverId = null;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity activity = this.activity;
        // ratingBar is null only in the chooser role, so it decides the branch.
        if (this.ratingBar == null) {
            // which is the index of the picked item and apps is in item order, so the pair at that
            // index holds the chosen package.
            String packageName = (String) ((Pair) this.apps.get(which)).getSecond();
            if (this.rememberBox.isChecked()) {
                this.prefs.edit().putString("pref_whatsapp_package", packageName).apply();
            }
            activity.openWhatsApp(this.url, packageName);
            return;
        }
        // The float rating is widened to double once, and the same value goes to the order and to
        // the driver transaction.
        double rating = (double) this.ratingBar.getRating();
        FirebaseFirestore firestore = activity.firestore;
        Map<String, Object> update = new HashMap<>();
        update.put("rated_by_client", Boolean.TRUE);
        update.put("ratingByClient", Double.valueOf(rating));
        String comment = String.valueOf(this.commentField.getText()).trim();
        // The comment is optional and stored only when written.
        if (comment.length() > 0) {
            update.put("commentByClient", comment);
        }
        // update changes only the listed fields and leaves the rest of the order document as it
        // is.
        firestore.collection("pedidos").document(this.orderId).update(update);
        String driverId = this.driverId;
        // A null or empty driver id skips the driver update, so only the order is rated.
        if (driverId != null && driverId.length() > 0) {
            firestore.runTransaction(new DriverRatingTransaction(firestore.collection("conductores").document(driverId), rating));
        }
        // The toast appears right away; the writes above are asynchronous and may still be
        // pending.
        Toast.makeText(activity, "¡Gracias por calificar!", 0).show();
    }
}
