/*
 * Cancels its dialog once the bottom sheet reaches the hidden state; attach and slide events are
 * ignored.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class HiddenStateCancelCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final SheetDialog dialog;

    public HiddenStateCancelCallback(SheetDialog dialog) {
        this.dialog = dialog;
    }

    public final void onViewAttached(View view) {
    }

    @Override
    public final void onStateChanged(View view, int i) {
        // 5 is BottomSheetBehavior.STATE_HIDDEN, so a sheet moved fully out of view cancels the
        // dialog.
        if (i == 5) {
            this.dialog.cancel();
        }
    }

    @Override
    public final void onSlide(View view, float slideOffset) {
    }
}
