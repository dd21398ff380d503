/*
 * Connects a dialog button to MainActivity.shareWhatsApp and carries the text to send. The dialog
 * passes only itself and the button index, so the text is fixed when the listener is built.
 */
package unnamed;

import android.content.DialogInterface;

import com.example.velox.MainActivity;

/**
 * Button of a MainActivity dialog. Kind 1 ("Enviar comprobante" after a bank-transfer order) sends
 * text to WhatsApp through shareWhatsApp.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final String text;
    public final int kind;

    public DialogActionListener(MainActivity mainActivity, String text, int kind) {
        this.activity = mainActivity;
        this.text = text;
        this.kind = kind;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // The pressed button's index is not consulted, so every click sends the same text.
        this.activity.shareWhatsApp(this.text);
    }
}
