/*
 * which is ignored, so the listener behaves the same on any button, and nothing is saved before
 * dismissing.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * "Más tarde" in the rating dialog: only closes the dialog.
 */
public final class LaterClickListener implements DialogInterface.OnClickListener {

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
