/*
 * One listener class serves both order-sheet check boxes. It stores the new checked state in the
 * activity flag that mode selects, then recomputes the totals.
 */
package unnamed;

import android.widget.CompoundButton;

import com.example.velox.MainActivity;

/**
 * Order-sheet check boxes: mode 0 is the helper (cb_ayudante), mode 1 the round trip
 * (cb_ida_vuelta). Both change the price.
 */
public final class CheckBoxListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;
    public final int mode;

    public CheckBoxListener(MainActivity mainActivity, int mode) {
        this.activity = mainActivity;
        this.mode = mode;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Any mode other than 0 is treated as the round-trip box.
        if (this.mode == 0) {
            this.activity.helperAdded = isChecked;
        } else {
            this.activity.roundTrip = isChecked;
        }
        this.activity.updateTotals();
    }
}
