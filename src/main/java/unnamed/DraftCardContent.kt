/*
 * Draws one draft as a column: a title row with a fixed BORRADOR badge, the pickup line, an
 * optional date and a row of two buttons. Both buttons work on plain data. item is the draft's map
 * as it was saved. id is matched against each saved draft's "id" field. Deleting rewrites the
 * whole saved list in SharedPreferences before calling actions, so the caller can reload.
 * Continuing turns item back into JSON and starts MainActivity with it.
 */
package unnamed

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.velox.MainActivity
import com.example.velox.DraftCardListType
import com.google.gson.Gson

/**
 * A saved draft: service, pickup and date, with "Continuar", which reopens the draft in
 * MainActivity, and "Eliminar", which removes it from the saved drafts and then runs actions.
 */
@Composable
fun DraftCardContent(
    pickup: String,
    service: String,
    dateStr: String,
    context: Context,
    id: String,
    actions: ActionHandler,
    item: Map<String, Any>
) {
    Column(modifier = Modifier.padding(16.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = "Borrador: $service", fontWeight = FontWeight.Bold, fontSize = 16.sp)
            StatusBadge(status = "BORRADOR")
        }
        Text(text = "📍 Recogida: $pickup", fontSize = 14.sp)
        // An empty date string leaves the line out, so the card is one line shorter.
        if (dateStr.isNotEmpty()) {
            Text(text = dateStr, color = Color.Gray, fontSize = 12.sp)
        }
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The delete reads the stored JSON, and a missing key gives "[]". If parsing yields
            // null, it starts from an empty list. Drafts are compared by the string form of their
            // "id", so a draft without an id never matches and is kept. Every draft with a
            // matching id is dropped, duplicates included; for example, ids a, b, a with id a
            // leave only b. apply updates the in-memory preferences at once, so actions reading
            // them already sees the new list.
            TextButton(onClick = {
                // Same list key and element type as MainActivity uses when it saves drafts.
                val prefs = context.getSharedPreferences("VeloxDrafts", Context.MODE_PRIVATE)
                val gson = Gson()
                val saved: MutableList<Map<String, Any?>>? = gson.fromJson(
                    prefs.getString("order_drafts", "[]") ?: "[]",
                    DraftCardListType().type
                )
                val remaining = (saved ?: mutableListOf()).filter { it["id"]?.toString() != id }
                prefs.edit().putString("order_drafts", gson.toJson(remaining)).apply()
                actions.invoke()
            }) {
                Text("Eliminar", color = Color(0xFFEF0606))
            }
            Spacer(modifier = Modifier.width(8.dp))
            // Continuar leaves the stored list untouched here. A fresh Gson turns item into the
            // extra, so every field of the map goes along, including those the card does not show.
            Button(
                onClick = {
                    // MainActivity loads the draft from this extra and deletes it from the list.
                    val intent = Intent(context, MainActivity::class.java)
                    intent.putExtra("LOAD_DRAFT_JSON", Gson().toJson(item))
                    context.startActivity(intent)
                },
                colors = ButtonDefaults.buttonColors(Color.Black)
            ) {
                Text("Continuar")
            }
        }
    }
}
