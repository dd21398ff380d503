package unnamed;

import android.view.View;

/**
 * Cancels the dialog when the sheet reaches state 5. All other states and attachment are ignored.
 */
public final class HiddenStateCancelCallback extends SheetStateCallback {
    public final SheetDialog dialog;

    public HiddenStateCancelCallback(SheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onViewAttached(View view) {
    }

    @Override
    public final void onStateChanged(int i, View view) {
        if (i == 5) {
            this.dialog.cancel();
        }
    }
}
