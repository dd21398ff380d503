/*
 * Reads the tip from activity.tipAmount rather than from the field, so the rewritten text always
 * matches the stored value. binding supplies the field that is rewritten.
 */
package unnamed;

import android.view.View;

import com.example.velox.MainActivity;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Focus of the tip field (et_propina): with focus the sheet is expanded so the keyboard does not
 * cover it; on leaving, the tip is shown with es-PY thousands separators ("5.000"), or emptied when
 * it is 0.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final OrderSummaryBinding binding;
    public final MainActivity activity;

    public FocusChangeListener(OrderSummaryBinding binding, MainActivity mainActivity) {
        this.binding = binding;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        MainActivity activity = this.activity;
        if (hasFocus) {
            EditTextFocusListener.expandSheet(activity);
            return;
        }
        int tip = activity.tipAmount;
        // Example: 1250000 formats as "1.250.000". 0 or a negative tip gives "".
        String text = tip > 0 ? NumberFormat.getInstance(new Locale("es", "PY")).format(tip) : "";
        // PriceTextWatcher reads the digits back, so the tip itself does not change.
        if (!text.equals(String.valueOf(this.binding.etPropina.getText()))) {
            this.binding.etPropina.setText(text);
        }
    }
}
