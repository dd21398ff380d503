package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.example.velox.AuthActivity;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failure listener of AuthActivity's sign-in (kind 1, the only kind used): the Firebase sign-in or
 * the client lookup failed; the sign-in button is enabled again.
 */
public final class TaskFailureListener implements OnFailureListener {
    public final AuthActivity activity;
    public final int kind;

    public TaskFailureListener(AuthActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onFailure(Exception e) {
        AuthActivity activity = this.activity;
        Log.e(activity.tag, "Google sign-in failed", e);
        Toast.makeText(activity, "Error de autenticación: " + e.getMessage(), 1).show();
        activity.binding.signInButton.setEnabled(true);
    }
}
