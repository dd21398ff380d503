/*
 * A tagged holder: one constructor copies request parameters into a map with kind 0, and the other
 * stores any payload with the given kind. The keyboard methods read neither kind nor map; they act
 * only when payload is a View and otherwise do nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.LinkedHashMap;

/**
 * Holds a payload for one of two uses. Built from RequestParameters, payload is a changeable copy
 * of their entries. Built with a kind, payload is the View whose soft keyboard showKeyboard and
 * hideKeyboard control.
 */
public class ListenerAction {
    public final Object payload;
    public final int kind;

    public ListenerAction(Object parameters) {
        // The cast throws ClassCastException for anything else; the copy keeps entry order and is
        // separate from the parameters' map.
        this.payload = new LinkedHashMap(((RequestParameters) parameters).entries);
        this.kind = 0;
    }

    public ListenerAction(Object payload, int kind) {
        this.payload = payload;
        this.kind = kind;
    }

    /**
     * Focuses the view and asks the input method to show its keyboard.
     */
    public void showKeyboard() {
        if (this.payload instanceof View) {
            View view = (View) this.payload;
            // Focus comes first because the input method shows the keyboard for the focused view.
            view.requestFocus();
            ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
        }
    }

    /**
     * Asks the input method to hide the keyboard of the view's window.
     */
    public void hideKeyboard() {
        if (this.payload instanceof View) {
            View view = (View) this.payload;
            ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
