/*
 * Reads the three states that HistoryLoader fills and recomposes as they change. Orders are split
 * into active and finished lists and handed to OrderListContent, whose items join the same
 * LazyColumn after the draft cards.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.firebase.firestore.FirebaseFirestore

/**
 * The body of the history screen: a spinner until the first orders snapshot arrives, then the
 * drafts followed by the orders (active ones first, each group newest first), or a message when
 * there is nothing to show.
 */
@Composable
fun HistoryContent(
    padding: PaddingValues,
    context: Context,
    db: FirebaseFirestore,
    isLoading: MutableState<Boolean>,
    orders: MutableState<List<Map<String, Any>>>,
    drafts: MutableState<List<Map<String, Any>>>
) {
    // The loading check comes first, so the drafts stay hidden until the orders arrive.
    if (isLoading.value) {
        Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = Color(0xFFEF0606))
        }
        return
    }
    // The message shows only when both lists are empty; drafts alone still show the list.
    if (orders.value.isEmpty() && drafts.value.isEmpty()) {
        Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
            Text("Aún no tienes pedidos", color = Color.Gray)
        }
        return
    }
    // Completed and cancelled orders are finished; every other status is still active.
    val (active, completed) = orders.value.partition {
        // An order with no status counts as PENDIENTE, so it stays active. Example: the statuses
        // PENDIENTE, COMPLETADO and none give two active orders and one finished. partition keeps
        // the input order within each list.
        val status = it["status"]?.toString() ?: "PENDIENTE"
        status != "COMPLETADO" && status != "CANCELADO"
    }
    // The split lists are wrapped in new states on every recomposition without remember, so they
    // always follow the current orders.
    val list = OrderListContent(mutableStateOf<List<Map<String, Any?>>>(active), context, mutableStateOf<List<Map<String, Any?>>>(completed), db)
    LazyColumn(contentPadding = padding) {
        items(drafts.value) { draft ->
            // Deleting a draft re-reads the saved list.
            DraftCard(draft) { refreshDrafts(context, drafts) }
        }
        // Called inside the LazyColumn builder, so the order items come after the drafts.
        with(list) { invoke() }
    }
}
