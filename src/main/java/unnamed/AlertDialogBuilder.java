/*
 * Copies the params fields onto the builder at create time. This makes values set in params win
 * over the same settings made directly on the builder. Fields left null skip their setter, so
 * earlier direct settings stay in effect.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * AppCompat AlertDialog.Builder whose title, message, view, list items and cancelability can be
 * set through the public params; they are applied when the dialog is created (create or show).
 */
public final class AlertDialogBuilder extends AlertDialog.Builder {
    public final DialogParams params = new DialogParams();

    public AlertDialogBuilder(Context context) {
        super(context);
    }

    @Override
    public AlertDialog create() {
        DialogParams params = this.params;
        if (params.title != null) {
            setTitle(params.title);
        }
        if (params.message != null) {
            setMessage(params.message);
        }
        if (params.view != null) {
            setView(params.view);
        }
        if (params.items != null) {
            // params.onClickListener is passed as it stands. If it is null, the items are shown
            // but tapping them runs no listener.
            setItems(params.items, params.onClickListener);
        }
        // Unlike the other params fields, cancelability is applied unconditionally. An earlier
        // direct setCancelable call is always replaced by params.cancelable.
        setCancelable(params.cancelable);
        return super.create();
    }
}
