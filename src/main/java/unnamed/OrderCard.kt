/*
 * Draws one delivery order as a collapsible card from a loosely typed map plus a status string
 * supplied by the caller. The header, total, pickup name and an optional driver section are always
 * composed. The per-stop list and action buttons appear only while the caller-owned expanded state
 * is true. Status strings decide which actions show. Taps go to the onCancel callback or to
 * retryDelivery, contactDriver and addImpression with the given context and order id.
 */
package unnamed

import android.content.Context
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Reads order values by key and prints them with string templates, so a missing "total" or
 * "pickupName" shows as the text null. The expanded state is passed in rather than remembered
 * here, so the caller decides how long it lasts.
 */
@Composable
fun ColumnScope.OrderCard(
    order: Map<String, Any>,
    status: String,
    hasInvoice: Boolean,
    orderId: String,
    onCancel: (String) -> Unit,
    expanded: MutableState<Boolean>,
    context: Context
) {
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.Top) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(text = "Pedido N° $orderId", fontWeight = FontWeight.Bold, fontSize = 18.sp)
                    Spacer(modifier = Modifier.width(8.dp))
                    // The pencil button passes the card's orderId to onCancel and does nothing
                    // else here.
                    IconButton(
                        onClick = { onCancel(orderId) },
                        modifier = Modifier.size(24.dp)
                    ) {
                        Icon(Icons.Default.Edit, contentDescription = "Editar", tint = Color.Gray)
                    }
                }
                // A missing date shows "-" instead of null.
                val dateStr: String = order.get("date")?.toString()?:"-"
                Text(text = dateStr, color = Color.Gray, fontSize = 12.sp)
            }
            StatusBadge(status = status)
        }

        Spacer(modifier = Modifier.height(8.dp))
        Text(text = "💰 Total: ${order["total"]}", color = Color(0xFFE53935), fontWeight = FontWeight.Bold)
        Text(text = "📍 Recogida: ${order["pickupName"]}", fontSize = 14.sp)

        // The driver section shows only if a non-empty driverId exists and the status is neither
        // "BUSCANDO" nor "CANCELADO". A driverId with status "ACEPTADO" shows it.
        val driverId: String = order.get("driverId")?.toString()?:""
        if (driverId.isNotEmpty() && status != "BUSCANDO" && status != "CANCELADO") {
            HorizontalDivider(Modifier.padding(vertical = 8.dp))
            DriverProfileView(
                driverId = driverId,

            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        if (expanded.value) {
            HorizontalDivider(Modifier.padding(vertical = 8.dp))
            // A safe cast gives null when "items" is absent or not a List, so no stop rows are
            // drawn.
            val items = order.get("items") as? List<Map<String, Any>>
            items?.forEach { item ->
                val letter = item["letter"]?.toString()?:""
                // Delivery flags are stored as separate order keys named from each item's letter.
                // Letter "B" reads "delivered_B". A missing or non-Boolean value counts as not
                // delivered.
                val isDelivered = order.get("delivered_$letter") as? Boolean == true
                Column(modifier = Modifier.padding(bottom = 8.dp)) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Weight 1 lets the text take the spare width, keeping the retry button at
                        // the right edge.
                        Column(modifier = Modifier.weight(1f)) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Text(text = "Entrega $letter: ${item["name"]}", fontWeight = FontWeight.Bold, fontSize = 14.sp)
                                if (isDelivered) Text(" (Entregado ✓)", modifier = Modifier.padding(start = 4.dp), color = Color(0xFF2E7D32), fontSize = 12.sp)
                            }
                            Text(text = "Dirección: ${item["address"]}", fontSize = 12.sp)
                        }

                        // Retry shows only for undelivered stops while the status is "RETIRADO",
                        // "ACEPTADO" or starts with "ENTREGADO EN". A bare "ENTREGADO" status does
                        // not match here.
                        if (!isDelivered && (status == "RETIRADO" || status == "ACEPTADO" || status.startsWith("ENTREGADO EN"))) {
                            TextButton(onClick = { retryDelivery(context, orderId, letter) }) {
                                Icon(Icons.Default.Edit, contentDescription = null, modifier = Modifier.size(16.dp))
                                Text(" Reintentar ahora")
                            }
                        }
                    }
                }
            }
            // This check uses the shorter prefix "ENTREGADO", so any status starting with it shows
            // the buttons, as do "BUSCANDO" and "ACEPTADO".
            if (status == "BUSCANDO" || status == "ACEPTADO" || status.startsWith("ENTREGADO")) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    Button(
                        onClick = { contactDriver(context, orderId) },
                        colors = ButtonDefaults.buttonColors(Color.Gray)
                    ) { Text("CONTACTAR AL REPARTIDOR") }
                    // With status "BUSCANDO" only the contact button is shown. With "ACEPTADO"
                    // both buttons are shown.
                    if(status != "BUSCANDO")
                    Button(
                        onClick = { addImpression(context, orderId) },
                        colors = ButtonDefaults.buttonColors(Color.Black)
                    ) { Text("AÑADIR UNA IMPRESIÓN") }
                }
            }

            if(hasInvoice) {
                val facturaId : String?= order.get("facturaId")?.toString()
                if (facturaId != null && facturaId.length>0)
                {
                }
            }
        }

        // Flipping the shared state recomposes the card, showing or hiding the expanded section
        // above.
        IconButton(onClick = { expanded.value = !expanded.value }, modifier = Modifier.align(
            Alignment.CenterHorizontally)) {
            // Animates between 0 and 180 degrees so the down arrow turns to point up while
            // expanded.
            val rotation: Float by animateFloatAsState(if (expanded.value) 180f else 0f, label = "rot")
            Icon(Icons.Default.KeyboardArrowDown, null, modifier = Modifier.graphicsLayer { rotationZ = rotation })
        }
    }

}
