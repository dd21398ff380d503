/*
 * Three client actions on a pedidos order document. Each is a top-level function that starts
 * asynchronous Firestore work, reports through toasts and returns nothing to the caller.
 * retryDelivery writes one flag. contactDriver chains two reads, the order and then its driver in
 * conductores, before calling openWhatsApp. addImpression shows a text dialog and writes only when
 * Guardar is pressed.
 */
package unnamed

import android.app.AlertDialog
import android.content.Context
import android.widget.EditText
import android.widget.Toast
import com.google.firebase.firestore.FirebaseFirestore

/**
 * Asks for a new attempt at the undelivered stop letter of the order, by marking the order with
 * "retry_" plus the letter, next to the "delivered_" flags of its stops.
 */
fun retryDelivery(context: Context, orderId: String, letter: String) {
    // Firestore's update fails when the order document does not exist, which leads to the failure
    // toast. Example: letter "C" sets the field retry_C to true.
    FirebaseFirestore.getInstance().collection("pedidos").document(orderId)
        .update("retry_$letter", true)
        .addOnSuccessListener {
            Toast.makeText(context, "Reintento de la entrega $letter solicitado", Toast.LENGTH_SHORT).show()
        }
        .addOnFailureListener {
            Toast.makeText(context, "No se pudo solicitar el reintento", Toast.LENGTH_SHORT).show()
        }
}

/**
 * Opens WhatsApp with the phone of the driver assigned to the order. Without a driver, or a driver
 * without a phone, a toast says so.
 */
fun contactDriver(context: Context, orderId: String) {
    val db = FirebaseFirestore.getInstance()
    db.collection("pedidos").document(orderId).get().addOnSuccessListener { order ->
        val driverId = order.getString("driverId") ?: ""
        if (driverId.isEmpty()) {
            Toast.makeText(context, "Aún no hay un repartidor asignado", Toast.LENGTH_SHORT).show()
            return@addOnSuccessListener
        }
        // The driver read starts only after the order read succeeds, since it needs the id taken
        // from the order.
        db.collection("conductores").document(driverId).get().addOnSuccessListener { driver ->
            val phone = driver.get("phone")?.toString() ?: ""
            if (phone.isEmpty()) {
                Toast.makeText(context, "El repartidor no tiene teléfono", Toast.LENGTH_SHORT).show()
            } else {
                openWhatsApp(context, phone)
            }
        }
    }
}

/**
 * Lets the client write an impression of the order, stored on the order as "impressionByClient".
 */
fun addImpression(context: Context, orderId: String) {
    val input = EditText(context)
    input.hint = "Escribe tu impresión"
    AlertDialog.Builder(context)
        .setTitle("Añadir una impresión")
        .setView(input)
        .setNegativeButton("Cancelar", null)
        .setPositiveButton("Guardar") { _, _ ->
            val text = input.text.toString().trim()
            if (text.isNotEmpty()) {
                FirebaseFirestore.getInstance().collection("pedidos").document(orderId)
                    .update("impressionByClient", text)
                    .addOnSuccessListener {
                        Toast.makeText(context, "¡Gracias por tu impresión!", Toast.LENGTH_SHORT).show()
                    }
            }
        }
        .show()
}
