/*
 * A suspend function for a composition effect that never returns normally. It ends only when the
 * coroutine is cancelled, and then the snapshot listener is removed. The states it writes are the
 * ones HistoryContent reads.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.awaitCancellation

/**
 * Loads the history screen's data: the saved drafts at once, then this client's orders from
 * "pedidos" as they change. The listener stays registered until the calling effect is cancelled.
 */
@Suppress("UNCHECKED_CAST")
suspend fun HistoryLoader(
    clientId: String,
    db: FirebaseFirestore,
    context: Context,
    drafts: MutableState<List<Map<String, Any>>>,
    orders: MutableState<List<Map<String, Any>>>,
    isLoading: MutableState<Boolean>
) {
    refreshDrafts(context, drafts)
    // Set after the drafts load, so the spinner shows until the first orders snapshot arrives.
    isLoading.value = true
    // Kind 5 drops the orders the client hid and ends the loading state on every snapshot.
    val registration = db.collection("pedidos").whereEqualTo("clientId", clientId)
        .addSnapshotListener(SnapshotListener(5, orders, isLoading) as EventListener<QuerySnapshot>)
    try {
        // Suspends until the calling coroutine is cancelled; nothing else gets past this point.
        awaitCancellation()
    } finally {
        // In finally, so cancellation always unregisters the listener and no later snapshot writes
        // to the states.
        registration.remove()
    }
}
