/*
 * Compose UI for a client's order history, with the order, draft and driver-profile cards it
 * shows. HistoryScreen reads the client id from shared preferences and creates three state holders
 * for orders, drafts and loading. It hands those holders to HistoryLoader and HistoryContent, so
 * the loader's writes reach the content. Each card reads a loosely typed map record and falls back
 * to defaults for missing fields. refreshDrafts reloads drafts stored as JSON in a separate
 * preferences file, and normalizePhone brings phone numbers to a 595-prefixed digit form.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.firebase.firestore.FirebaseFirestore

@Composable
fun DraftCard(item: Map<String, Any>, actions: ActionHandler) {
    val context = LocalContext.current
    // A missing field falls back to a display default, and a missing id becomes an empty string
    // that is still passed on to the content and actions.
    val id = item["id"]?.toString() ?: ""
    val pickup = item["pickupName"]?.toString() ?: "Punto A"
    val service = item["tipoServicio"]?.toString() ?: "Delivery"
    val dateStr = item["date"]?.toString() ?: ""
    
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color(0xFFFFF9C4) // Pale Yellow for drafts
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        DraftCardContent(pickup, service, dateStr, context, id, actions, item)
    }
}

@Composable
fun DriverProfileView(driverId: String) {
    val db = FirebaseFirestore.getInstance()
    val context = LocalContext.current
    // The state starts null, so nothing is drawn until the effect stores the fetched profile map.
    // The effect restarts whenever driverId changes.
    val profileState = remember { mutableStateOf<Map<String, Any>?>(null) }
    val profile by profileState
    
    LaunchedEffect(driverId) {
        MapActionsContinuation(db, driverId, profileState, null, 3).invoke(this, null)
    }
    
    if (profile != null) {
        val phone = profile!!["phone"]?.toString() ?: ""
        // A photoUrls value that is not a map, or that has no profile entry, gives an empty URL.
        val photos = profile!!["photoUrls"] as? Map<*, *>
        val photoUrl = photos?.get("profile")?.toString() ?: ""
        
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = Color(0xFFF9F9F9)),
            border = BorderStroke(1.dp, Color(0xFFEEEEEE))
        ) {
            with(DriverProfileContent(photoUrl, context, phone, profile!!)) { Content() }
        }
    }
}

@Composable
fun HistoryScreen(actions: ActionHandler) {
    val db = FirebaseFirestore.getInstance()
    val context = LocalContext.current
    // Without a stored user_id the id is an empty string, and the loader still runs with it.
    val clientId = context.getSharedPreferences("VeloxPrefs", Context.MODE_PRIVATE)
        .getString("user_id", "") ?: ""
    
    val orders = remember { mutableStateOf(listOf<Map<String, Any>>()) }
    val drafts = remember { mutableStateOf(listOf<Map<String, Any>>()) }
    // Loading starts true until HistoryLoader changes it. The holders themselves are passed rather
    // than their values, so updates reach HistoryContent.
    val isLoading = remember { mutableStateOf(true) }
    
    LaunchedEffect(clientId) {
        HistoryLoader(clientId, db, context, drafts, orders, isLoading)
    }
    
    Scaffold(
        topBar = {
            HistoryTopBar(actions)
        },
        content = { padding ->
            HistoryContent(padding, context, db, isLoading, orders, drafts)
        }
    )
}

@Composable
fun OrderCard(order: Map<String, Any>, onDelete: (String) -> Unit) {
    val showReceipt = remember { mutableStateOf(false) }
    val context = LocalContext.current
    val orderId = order["id"]?.toString() ?: ""
    val status = order["status"]?.toString() ?: "PENDIENTE"
    val isCompleted = status == "COMPLETADO"
    // The as? Boolean cast treats any non-Boolean value, such as the string "true", as not rated.
    val alreadyRated = order["rated_by_client"] as? Boolean ?: false

    // Disparar verificación de valoración pendiente
    if (isCompleted && !alreadyRated) {
        LaunchedEffect(orderId) {
            MapActionsContinuation(context, orderId, order, null, 4).invoke(this, null)
        }
    }
    
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        // This resolves to the seven-argument OrderCard overload that draws the body, not a
        // recursive call.
        OrderCard(order, status, isCompleted, orderId, onDelete, showReceipt, context)
    }
}

@Composable
fun StatusBadge(status: String) {
    // Exact status names are tested first. Any other value starting with ENTREGADO, e.g.
    // ENTREGADO_PARCIAL, is green, and unknown values fall through to gray.
    val color = when {
        status == "BUSCANDO" -> Color(0xFFFFA000)
        status == "ACEPTADO" -> Color(0xFF1976D2)
        status == "RETIRADO" -> Color(0xFF7B1FA2)
        status == "COMPLETADO" -> Color(0xFF2E7D32)
        status == "CANCELADO" -> Color(0xFFEF0606)
        status == "BORRADOR" -> Color(0xFFF57F17)
        status.startsWith("ENTREGADO") -> Color(0xFF43A047)
        else -> Color.Gray
    }
    
    Surface(
        modifier = Modifier.padding(4.dp),
        shape = RoundedCornerShape(16.dp),
        color = color
    ) {
        Text(status, Modifier.padding(8.dp, 4.dp), Color.White, 10.sp, fontWeight = FontWeight.Bold)
    }
}

fun refreshDrafts(context: Context, drafts: MutableState<List<Map<String, Any>>>) {
    val draftPrefs = context.getSharedPreferences("VeloxDrafts", Context.MODE_PRIVATE)
    val gson = com.google.gson.Gson()
    // A missing key reads as an empty JSON array. Gson returns JSON numbers in these maps as
    // Double and throws on malformed JSON.
    val json = draftPrefs.getString("order_drafts", "[]")
    val type = object : com.google.gson.reflect.TypeToken<ArrayList<Map<String, Any>>>() {}.type
    drafts.value = gson.fromJson(json ?: "[]", type) ?: emptyList()
}

fun normalizePhone(phone: String): String {
    // Keeps digits only, drops one leading zero, then adds 595 unless it is already there. For
    // example, "(0981) 123-456" becomes 0981123456, then 981123456, then 595981123456. An empty
    // input gives just 595.
    val clean = phone.replace("[^0-9]".toRegex(), "")
    val local = if (clean.startsWith("0")) clean.substring(1) else clean
    return if (local.startsWith("595")) local else "595$local"
}
