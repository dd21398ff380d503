/*
 * Recomputes the order totals from the tip field after every edit, storing the parsed amount on
 * MainActivity before calling updateTotals.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.example.velox.MainActivity;

/**
 * Tip field (et_propina), mode 0: the digits typed become tipAmount (0 when there are none or the
 * number is too large) and the totals are recomputed.
 */
public final class PriceTextWatcher implements TextWatcher {
    public final MainActivity activity;
    public final int mode;

    public PriceTextWatcher(MainActivity mainActivity, int mode) {
        this.activity = mainActivity;
        this.mode = mode;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
        // Separators are ignored, so "5.000" is 5000 guaraníes.
        String digits = String.valueOf(s).replaceAll("[^\\d]", "");
        int tip;
        try {
            // A number over Integer.MAX_VALUE, such as eleven nines, throws and is treated as 0
            // rather than capped.
            tip = digits.length() == 0 ? 0 : Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            tip = 0;
        }
        // tipAmount is set before updateTotals runs, so the recomputation sees this edit's value.
        this.activity.tipAmount = tip;
        this.activity.updateTotals();
    }
}
