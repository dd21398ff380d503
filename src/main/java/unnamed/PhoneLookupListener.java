/*
 * Finishes login once a client lookup succeeds. Kind 0 receives the phone query's result directly;
 * any other kind starts a query on clientes by email, and LoginFailureListener kind 2 handles a
 * failed query. Both paths meet in openClient, which stores the first matching client and replaces
 * the login screen with MainActivity.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.example.velox.LoginActivity;
import com.example.velox.MainActivity;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import kotlin.Unit;

/**
 * Login-screen success callback. Kind 0 gets the result of the lookup by phone (key is the phone);
 * kind 1 gets the email/password sign-in (key is the email) and looks the client up by email.
 * A client found is kept in VeloxPrefs as AuthSnapshotCallback keeps it and MainActivity opens.
 */
public final class PhoneLookupListener implements Callback {
    public final LoginActivity activity;
    public final String key;
    public final int kind;

    public PhoneLookupListener(LoginActivity activity, String key, int kind) {
        this.activity = activity;
        this.key = key;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        // The switch has only case 0 and default, so every kind other than 0 takes the email path,
        // and value is then ignored.
        switch (kind) {
            case 0:
                openClient((QuerySnapshot) value);
                break;
            default:
                // Signed in: the client record is the one registered with this email.
                activity.firestore.collection("clientes").whereEqualTo("email", key).get()
                        .addOnSuccessListener(snapshot -> openClient(snapshot))
                        .addOnFailureListener(new LoginFailureListener(activity, 2));
                break;
        }
        return Unit.INSTANCE;
    }

    private void openClient(QuerySnapshot snapshot) {
        // Only the email path re-enables btnLogin, so after a failed phone lookup the button stays
        // as the caller left it.
        if (snapshot == null || snapshot.isEmpty()) {
            if (kind == 0) {
                Toast.makeText(activity, "No se encontró ninguna cuenta con ese teléfono", 0).show();
            } else {
                Toast.makeText(activity, "No se encontró el perfil de cliente de este correo", 0).show();
                activity.binding.btnLogin.setEnabled(true);
            }
            return;
        }
        // Only the first match is used, as in AuthSnapshotCallback.
        DocumentSnapshot document = snapshot.getDocuments().get(0);
        // When no user is signed in, storeClient gets an empty uid.
        FirebaseUser user = activity.auth.getCurrentUser();
        AuthSnapshotCallback.storeClient(activity, document, user != null ? user.getUid() : "");
        activity.startActivity(new Intent(activity, MainActivity.class));
        // finish removes the login screen from the back stack, so Back from MainActivity does not
        // return here.
        activity.finish();
    }
}
