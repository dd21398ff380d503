/*
 * The three settings are reapplied on every onStart. A field changed while the dialog is showing
 * takes effect only at the next start, and direct calls to setCancelable or
 * setCanceledOnTouchOutside are overwritten by the fields at each start.
 */
package unnamed;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Material BottomSheetDialog with its settings exposed as public fields. The theme-derived
 * settings are computed by the Material constructor as well; cancelable, canceledOnTouchOutside
 * and bottomSheetCallback are applied each time the dialog starts.
 */
public class SheetDialog extends BottomSheetDialog {
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
    /** Whether the theme asks for edge-to-edge drawing (enableEdgeToEdge). */
    public boolean edgeToEdgeEnabled;
    /** Extra sheet callback, added to the sheet's behavior when the dialog starts. */
    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback;

    public SheetDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setCancelable(this.cancelable);
        setCanceledOnTouchOutside(this.canceledOnTouchOutside);
        BottomSheetBehavior.BottomSheetCallback callback = this.bottomSheetCallback;
        if (callback != null) {
            BottomSheetBehavior behavior = getBehavior();
            // Removing before adding leaves exactly one registration when the dialog starts again,
            // instead of adding the same callback once per start.
            behavior.removeBottomSheetCallback(callback);
            behavior.addBottomSheetCallback(callback);
        }
    }
}
