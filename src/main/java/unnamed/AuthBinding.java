/*
 * Inflates the sign-in layout and checks that its one required view exists before handing out
 * typed references. root is the inflated top view, ready to pass to setContentView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.example.velox.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of the Google sign-in screen (layout activity_auth).
 */
public final class AuthBinding {
    public final ConstraintLayout root;
    public final MaterialButton signInButton;

    private AuthBinding(ConstraintLayout root, MaterialButton signInButton) {
        this.root = root;
        this.signInButton = signInButton;
    }

    /** Inflates activity_auth without a parent; a missing sign-in button throws, naming its id. */
    public static AuthBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent and not attached; the caller decides where the view goes.
        View view = inflater.inflate(R.layout.activity_auth, null, false);
        MaterialButton signInButton = ViewBindings.findChildViewById(view, R.id.sign_in_button);
        if (signInButton == null) {
            // The message gives the full resource name of the missing id, which helps when the
            // layout and the code disagree.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.sign_in_button)));
        }
        // The cast expects the layout's root to be a ConstraintLayout. Any other root type throws
        // ClassCastException.
        return new AuthBinding((ConstraintLayout) view, signInButton);
    }
}
