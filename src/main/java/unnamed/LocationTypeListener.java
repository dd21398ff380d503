/*
 * One click listener shared by two dialogs, switched on kind. first and second are cast to the
 * types each branch expects, so a mismatched pairing throws ClassCastException. Any kind other
 * than 1 takes the location branch.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.example.velox.LoginActivity;
import com.example.velox.MainActivity;
import com.example.velox.R;
import com.google.android.gms.maps.model.LatLng;

/**
 * Dialog button listener; the roles of first and second depend on the kind.
 * Kind 1: "Recuperar" in the login screen's recovery dialog (first = the phone field, second =
 * LoginActivity).
 * Kind 2: choice in the "¿Qué tipo de ubicación es?" dialog for a location from a link (first =
 * MainActivity, second = the LatLng): item 0 makes it the pickup A, item 1 a delivery, at B when B
 * has no point yet, otherwise at the first letter after B without one.
 */
public final class LocationTypeListener implements DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;
    public final int kind;

    public LocationTypeListener(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 1: {
                LoginActivity activity = (LoginActivity) second;
                // String.valueOf turns null text into "null"; trim drops surrounding spaces before
                // the lookup.
                String phone = String.valueOf(((EditText) first).getText()).trim();
                // The lookup needs a session; without one an anonymous one is opened first and
                // ResultListener kind 0 runs the lookup once it is there.
                if (activity.auth.getCurrentUser() == null) {
                    activity.auth.signInAnonymously().addOnCompleteListener(new ResultListener(0, activity, phone));
                } else {
                    activity.lookupClientByPhone(phone);
                }
                return;
            }
            default: {
                MainActivity activity = (MainActivity) first;
                LatLng latLng = (LatLng) second;
                String letter;
                // which is the position of the chosen item in the dialog's list.
                if (which == 0) {
                    letter = "A";
                } else {
                    // Example: with B and C already set the loop stops at D, and with none set it
                    // gives B. The loop starts past A, so whether A is set changes nothing.
                    char c = 'B';
                    while (activity.latLngByLetter.containsKey(String.valueOf(c))) {
                        c++;
                    }
                    letter = String.valueOf(c);
                }
                // As for coordinates in a link: placed now, or kept until the map is ready.
                if (activity.mMap == null) {
                    // Only one pending location is kept, so a second choice made before the map is
                    // ready replaces the first.
                    activity.pendingLocation = latLng;
                    activity.pendingLocationType = letter;
                    return;
                }
                // The point is set before the sheet is shown; then a sound and a short toast
                // (duration 0) confirm it.
                activity.setPoint(letter, latLng);
                activity.showOrderSheet();
                activity.playSound(R.raw.alerta2);
                Toast.makeText(activity, "\ud83d\udccd Ubicación agregada al punto " + letter, 0).show();
                return;
            }
        }
    }
}
