/*
 * Each instance is tied to one field, its letter and a mode, and it reacts only to focus changes.
 * All its effects go through MainActivity's shared state: sheetDialog, shownTips, updatingFields
 * and processLocationLink.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.example.velox.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Focus changes of an order-sheet field of one point letter. Either mode expands the sheet when
 * the field gets focus, so the keyboard does not cover it. Mode 0 (coordinate fields) also shows
 * the field's hint bubble once, and resolves a link typed or pasted into the field when it loses
 * focus. Mode 1 is for contact fields.
 */
public final class EditTextFocusListener implements View.OnFocusChangeListener {
    /** Key of the coordinate-field hint in MainActivity.shownTips. */
    public static final String COORDINATE_TIP = "tip_coordinates";
    public final MainActivity activity;
    public final String letter;
    public final EditText field;
    public final int mode;
    /** The last link handed on from this field, so leaving the field again does not resend it. */
    public String lastLink;

    public EditTextFocusListener(MainActivity mainActivity, String letter, EditText field, int mode) {
        this.activity = mainActivity;
        this.letter = letter;
        this.field = field;
        this.mode = mode;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        MainActivity activity = this.activity;
        if (hasFocus) {
            expandSheet(activity);
            // add returns true only the first time the key goes in. The set belongs to the
            // activity, so the bubble shows once for all coordinate fields together, not once per
            // field.
            if (this.mode == 0 && activity.shownTips.add(COORDINATE_TIP)) {
                activity.showTooltip(this.field, "Pegá un enlace de Google Maps o escribí las coordenadas (lat, lon)");
            }
            return;
        }
        // While the activity fills the fields itself (updatingFields), losing focus must not treat
        // that text as user input. Contact fields never resolve links.
        if (this.mode != 0 || activity.updatingFields) {
            return;
        }
        // Coordinates were already placed while typing (TextWatcherAdapter mode 1); here only
        // links are handed on.
        String text = String.valueOf(this.field.getText()).trim();
        // Any text containing http counts as a link. Example: paste a link, leave, come back and
        // leave again, and processLocationLink runs once; change it to another link and it runs
        // again. lastLink is set before the call, so a link that fails is not retried on a later
        // blur.
        if (text.contains("http") && !text.equals(this.lastLink)) {
            this.lastLink = text;
            activity.processLocationLink(text, this.letter);
        }
    }

    /** Expands the order sheet, if shown, so the keyboard does not cover the focused field. */
    static void expandSheet(MainActivity activity) {
        SheetDialog sheet = activity.sheetDialog;
        if (sheet != null) {
            BottomSheetBehavior behavior = sheet.getBehavior();
            if (behavior != null) {
                // 3 is BottomSheetBehavior.STATE_EXPANDED. With no sheet or no behavior, nothing
                // happens.
                behavior.setState(3);
            }
        }
    }
}
