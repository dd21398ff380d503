/*
 * One failure handler for three login tasks, switched on kind. Every branch logs the exception
 * under the activity's tag, and any kind other than 0 or 1 takes the sign-in branch.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.example.velox.LoginActivity;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * Login-screen failure listener: kind 0 the lookup by phone, kind 1 the anonymous session, kind 2
 * the email/password sign-in (the login button is enabled again).
 */
public final class LoginFailureListener implements OnFailureListener {
    public final LoginActivity activity;
    public final int kind;

    public LoginFailureListener(LoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onFailure(Exception e) {
        LoginActivity activity = this.activity;
        switch (kind) {
            case 0:
                Log.e(activity.tag, "Phone lookup failed", e);
                // Duration 0 is Toast.LENGTH_SHORT; the message includes the exception's text.
                Toast.makeText(activity, "Error al buscar la cuenta: " + e.getMessage(), 0).show();
                return;
            case 1:
                // Only logged: the user sees no message for this failure.
                Log.e(activity.tag, "Anonymous auth failed", e);
                return;
            default:
                Log.e(activity.tag, "Login failed", e);
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(activity, "Error al iniciar sesión: " + e.getMessage(), 1).show();
                // Re-enabling lets the user try again.
                activity.binding.btnLogin.setEnabled(true);
                return;
        }
    }
}
