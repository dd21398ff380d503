package unnamed;

import android.app.Activity;
import android.view.View;

import com.example.velox.AuthActivity;

/**
 * Click listener: kind 0 is AuthActivity's Google sign-in button, kind 2 a back button that closes
 * its activity (CrmInboxActivity).
 */
public final class ViewClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ViewClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                AuthActivity activity = (AuthActivity) target;
                // Disabled until the sign-in ends; every failure path enables it again.
                activity.binding.signInButton.setEnabled(false);
                activity.signInLauncher.launch(activity.googleSignInClient.getSignInIntent());
                return;
            }
            default:
                ((Activity) target).finish();
                return;
        }
    }
}
