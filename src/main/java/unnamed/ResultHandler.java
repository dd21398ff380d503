/*
 * The result intent is turned into an account synchronously. An ApiException is handled entirely
 * here: a log line, a toast, and the sign-in button enabled again. Otherwise the account's ID
 * token goes to Firebase, and this handler's work ends there; the Firebase outcome arrives later
 * in ListenerAdapter or TaskFailureListener. onActivityResult does not branch on kind.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.example.velox.AuthActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.firebase.auth.GoogleAuthProvider;

/**
 * Activity-result callback of AuthActivity's sign-in launcher (kind 1, the only kind used): the
 * Google account returned signs in to Firebase, and CallbackAdapter kind 2 looks up the client.
 */
public final class ResultHandler implements ActivityResultCallback {
    /** GoogleSignInStatusCodes.SIGN_IN_CANCELLED: the user backed out of the sign-in. */
    private static final int SIGN_IN_CANCELLED = 12501;

    public final AuthActivity activity;
    public final int kind;

    public ResultHandler(AuthActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object value) {
        AuthActivity activity = this.activity;
        ActivityResult result = (ActivityResult) value;
        try {
            // getResult throws ApiException when the intent holds no signed-in account.
            // Cancellation and Google errors both reach the catch block this way, before Firebase
            // is contacted.
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(result.getData())
                    .getResult(ApiException.class);
            activity.auth.signInWithCredential(GoogleAuthProvider.getCredential(account.getIdToken(), null))
                    .addOnSuccessListener(new ListenerAdapter(new CallbackAdapter(activity, 2), 1))
                    .addOnFailureListener(new TaskFailureListener(activity, 1));
        } catch (ApiException e) {
            Log.w(activity.tag, "Google sign-in failed, status " + e.getStatusCode());
            // For example, status 12501 shows the cancellation text, while any other status, such
            // as 7, shows the generic text with "(7)" appended.
            String message = e.getStatusCode() == SIGN_IN_CANCELLED
                    ? "Inicio de sesión cancelado"
                    : "Error de Google Sign-In (" + e.getStatusCode() + ")";
            Toast.makeText(activity, message, 0).show();
            // The button is enabled again only on this Google-side failure path. After a
            // successful Google step, the button's state is left to the Firebase listeners.
            activity.binding.signInButton.setEnabled(true);
        }
    }
}
