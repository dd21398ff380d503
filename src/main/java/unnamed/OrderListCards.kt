/*
 * Two composables that wrap the shared OrderCard, each with its own card action. Each action opens
 * an AlertDialog and, on confirmation, updates the order's pedidos document. OrderCard removes the
 * order from the activeOrders state at once, while OrderHistoryCard leaves removal to the history
 * listener. The map is cast to non-null values for the underlying card.
 */
package unnamed

import android.app.AlertDialog
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.google.firebase.firestore.FirebaseFirestore

/**
 * An active order. Its card action cancels the order, after confirmation: the order's status
 * becomes "CANCELADO" and it leaves the active list.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun OrderCard(order: Map<String, Any?>, context: Context, activeOrders: MutableState<List<Map<String, Any?>>>) {
    OrderCard(order as Map<String, Any>) { orderId ->
        AlertDialog.Builder(context)
            .setTitle("Cancelar pedido")
            .setMessage("¿Quieres cancelar el pedido N° $orderId?")
            .setNegativeButton("No", null)
            .setPositiveButton("Sí, cancelar") { _, _ ->
                FirebaseFirestore.getInstance().collection("pedidos").document(orderId)
                    .update("status", "CANCELADO")
                    .addOnSuccessListener(ListenerAdapter(CallbackAdapter(context, 6), 6))
                // The order leaves activeOrders as soon as "Sí, cancelar" is pressed, without
                // waiting for the write, by comparing each order's "id" as a string. For example,
                // an id stored as the number 42 matches "42". Assigning a new list to value makes
                // Compose redraw.
                activeOrders.value = activeOrders.value.filter { it["id"]?.toString() != orderId }
            }
            .show()
    }
}

/**
 * A finished order. Its card action hides the order from this client's history, after
 * confirmation, by setting "hiddenByClient", which the history listener filters out.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun OrderHistoryCard(order: Map<String, Any?>, context: Context, firestore: FirebaseFirestore) {
    OrderCard(order as Map<String, Any>) { orderId ->
        AlertDialog.Builder(context)
            .setTitle("Eliminar del historial")
            .setMessage("¿Quieres quitar el pedido N° $orderId de tu historial?")
            .setNegativeButton("No", null)
            .setPositiveButton("Sí, quitar") { _, _ ->
                firestore.collection("pedidos").document(orderId).update("hiddenByClient", true)
                    .addOnSuccessListener {
                        Toast.makeText(context, "Pedido quitado del historial", Toast.LENGTH_SHORT).show()
                    }
            }
            .show()
    }
}
