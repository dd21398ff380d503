/*
 * Lets code outside the class reach ComponentActivity's back handling: the static
 * callSuperOnBackPressed calls the private instance method, whose super call is bound to
 * ComponentActivity.
 */
package unnamed;

import androidx.activity.ComponentActivity;

/**
 * Base of the Compose screens: a plain ComponentActivity (lifecycle, ViewModel store and saved
 * state owners for a ComposeView).
 */
public class HostActivity extends ComponentActivity {

    /**
     * Runs ComponentActivity's back handling for the given activity, bypassing any override in a
     * subclass: the OnBackPressedDispatcher's enabled callbacks, or
     * else the framework's default (finishing the activity).
     */
    public static void callSuperOnBackPressed(HostActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * Private, so no subclass can override it and redirect the call.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
