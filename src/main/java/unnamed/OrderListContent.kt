/*
 * Adds order rows to a lazy list. If there are any active orders, they come first as OrderCard
 * rows between a header item and a footer item. All completed orders follow as OrderHistoryCard
 * rows, and each group is sorted newest first by timestamp.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import com.google.firebase.firestore.FirebaseFirestore

@Suppress("UNCHECKED_CAST")
class OrderListContent(
    private val activeOrders: MutableState<List<Map<String, Any?>>>,
    private val context: Context,
    private val completedOrders: MutableState<List<Map<String, Any?>>>,
    private val firestore: FirebaseFirestore
) {

    fun LazyListScope.invoke() {
        val active = activeOrders.value
        if (active.isNotEmpty()) {
            item(content = ActiveOrdersListItems.activeOrdersHeader)
            // An order whose timestamp is missing or is not a Long sorts as 0 and falls to the
            // end. The sort is stable, so orders with equal timestamps keep their input order.
            val sortedActive = active.sortedByDescending { it["timestamp"] as? Long ?: 0L }
            items(sortedActive) { order ->
                OrderCard(order, context, activeOrders)
            }
            item(content = ActiveOrdersListItems.activeOrdersFooter)
        }

        // Completed orders get no header or footer, and they are emitted even when there are no
        // active orders.
        val sortedCompleted = completedOrders.value.sortedByDescending { it["timestamp"] as? Long ?: 0L }
        items(sortedCompleted) { order ->
            OrderHistoryCard(order, context, firestore)
        }
    }
}
