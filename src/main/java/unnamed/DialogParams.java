/*
 * A plain mutable holder with no logic of its own; every field starts null except cancelable.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

/**
 * The settings of an AlertDialogBuilder, filled in field by field before the dialog is shown. A
 * null field leaves that part of the dialog out.
 */
public final class DialogParams {
    public CharSequence title;
    public CharSequence message;
    public View view;
    public CharSequence[] items;
    public DialogInterface.OnClickListener onClickListener;
    /**
     * Starts true, so the dialog can be dismissed unless a caller sets false.
     */
    public boolean cancelable = true;
}
