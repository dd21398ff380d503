package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.example.velox.MainActivity;
import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;
import java.util.Map;

/**
 * Order-sheet text fields of one point letter. Mode 0 (contact fields) keeps target, the field's
 * per-letter map, in step with the text. Mode 1 (coordinate fields) places the point when the text
 * holds coordinates; target is then the MainActivity.
 */
public final class TextWatcherAdapter implements TextWatcher {
    public final String letter;
    public final int mode;
    public final Object target;

    public TextWatcherAdapter(String letter, int mode, Object target) {
        this.letter = letter;
        this.mode = mode;
        this.target = target;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
        String text = String.valueOf(s);
        if (this.mode == 0) {
            ((Map) this.target).put(this.letter, text);
            return;
        }
        MainActivity activity = (MainActivity) this.target;
        // setPoint's own writes are not input.
        if (activity.updatingFields) {
            return;
        }
        LatLng coords = MainActivity.parseLatLng(text.trim());
        // Only coordinates act while typing; links are resolved when the field loses focus
        // (EditTextFocusListener mode 0). Text for the point already stored, such as the
        // coordinates a new sheet writes into its fields (five decimals), changes nothing.
        LatLng stored = (LatLng) activity.latLngByLetter.get(this.letter);
        if (coords == null || (stored != null && format(stored).equals(format(coords)))) {
            return;
        }
        activity.processLocationLink(text.trim(), this.letter);
    }

    private static String format(LatLng latLng) {
        return String.format(Locale.US, "%.5f, %.5f", latLng.latitude, latLng.longitude);
    }
}
