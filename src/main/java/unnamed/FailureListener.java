/*
 * One class serves both calls, chosen by kind; the constructor stores the kind and onFailure
 * switches on it.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failure of a background Firestore call of the main screen that needs no user feedback: kind 0
 * is the write of the default prices to config/prices, kind 1 the read of config/app_clientes.
 * The failure is logged; the screen keeps working with the values it has.
 */
public final class FailureListener implements OnFailureListener {
    public final int kind;

    public FailureListener(int kind) {
        this.kind = kind;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception e) {
        switch (this.kind) {
            case 0:
                // Log.e records the exception's stack trace along with the message.
                Log.e("Velox", "Error saving default prices", e);
                return;
            // Any kind other than 0 is logged as a config read failure.
            default:
                Log.e("Velox", "Error reading app config", e);
                return;
        }
    }
}
