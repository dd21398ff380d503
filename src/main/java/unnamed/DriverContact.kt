/*
 * Two helpers that hand a phone number to another app by starting an Intent from the given
 * Context. Any exception from building or starting the intent, such as no app to handle it, is
 * caught and shown as a short toast, so callers need no error handling.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

/**
 * Opens a WhatsApp chat with the phone, in international form (see normalizePhone).
 */
fun openWhatsApp(context: Context, phone: String) {
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + normalizePhone(phone)))
        context.startActivity(intent)
    } catch (e: Exception) {
        Toast.makeText(context, "No se pudo abrir WhatsApp", Toast.LENGTH_SHORT).show()
    }
}

/**
 * Opens the dialer with the phone filled in; the call itself is left to the user.
 */
fun callPhone(context: Context, phone: String) {
    try {
        // The number goes into the tel: URI as given, without normalizePhone.
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    } catch (e: Exception) {
        Toast.makeText(context, "No se pudo abrir el teléfono", Toast.LENGTH_SHORT).show()
    }
}
