/*
 * Draws a driver's header card as a single Compose row: a round photo or a gray person icon, a
 * text column with name, rating, ID and vehicle, and, when a phone number is present, two tappable
 * images that pass that number to openWhatsApp and callPhone. Every text value is read from the
 * untyped profile map during composition, and missing entries get defaults. Content is an
 * extension on ColumnScope, so it can only be called from inside a Column. The photo URL, context
 * and phone are fixed when the instance is built.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.example.velox.R

/**
 * Reads the profile map only by the keys fullName, calificacionPromedio, id, vehicleBrand,
 * vehicleModel and plate, and ignores any other entries.
 */
@Suppress("UNCHECKED_CAST")
class DriverProfileContent(
    private val photoUrl: String,
    private val context: Context,
    private val phone: String,
    private val profile: Map<String, Any?>
) {

    /**
     * The row has 12 dp padding. The details column takes the leftover width through weight(1f),
     * which pushes the contact images to the row's end.
     */
    @Composable
    fun ColumnScope.Content() {
        // ───────── DATOS DEL CONDUCTOR (FILA HORIZONTAL) ─────────
        Row(
            modifier = Modifier.padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An empty URL skips the image request entirely. Any non-empty string goes to Coil,
            // which shows the placeholder drawable while the request is loading.
            if (photoUrl.isNotEmpty()) {
                // The 2 dp padding comes before the clip, so the visible image is 52 dp wide. A 28
                // dp corner radius on that area still makes it fully round.
                AsyncImage(
                    model = ImageRequest.Builder(context)
                        .data(photoUrl)
                        .crossfade(true)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier
                        .size(56.dp)
                        .padding(2.dp)
                        .clip(RoundedCornerShape(28.dp)),
                    placeholder = painterResource(id = R.drawable.velox_envios),
                    contentScale = ContentScale.Crop,
                    alignment = Alignment.Center
                )
            } else {
                // fallback si no hay foto
                Icon(
                    Icons.Default.Person,
                    contentDescription = null,
                    modifier = Modifier
                        .size(56.dp)
                        .padding(8.dp),
                    tint = Color.Gray
                )
            }

            Spacer(Modifier.width(16.dp))

            // Stacks the name, the rating row and the vehicle line. In the vehicle line each
            // missing field becomes empty text, so a profile with only plate ABC shows two spaces
            // followed by • [ABC].
            Column(modifier = Modifier.weight(1f)) {
                // toString accepts non-string values, and a missing or null fullName shows
                // CONDUCTOR. Kotlin's uppercase() is locale-invariant, so "Ana Pérez" becomes "ANA
                // PÉREZ".
                val name = profile["fullName"]?.toString()?.uppercase() ?: "CONDUCTOR"
                Text(
                    name,
                    color = Color.Black,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.ExtraBold
                )

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // An absent rating shows as 5.0. The value must be numeric; a whole number,
                    // which Firestore returns as a Long, is widened to Double for "%.1f".
                    // For example, 4.67 shows as "4.7", with the decimal separator taken from the
                    // default locale.
                    val rating = (profile["calificacionPromedio"] as Number?)?.toDouble() ?: 5.0
                    Text(
                        "⭐ ${"%.1f".format(rating)}",
                        color = Color(0xFFFFA000),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold
                    )

                    // No default is given here, so a missing or null id is interpolated as the
                    // text null.
                    Text(
                        " | ID: ${profile["id"]}",
                        color = Color.Gray,
                        fontSize = 12.sp
                    )
                }

                // ───────── DATOS DEL VEHÍCULO ─────────
                Text(
                    "${profile["vehicleBrand"] ?: ""} ${profile["vehicleModel"] ?: ""} • [${profile["plate"] ?: ""}]",
                    color = Color.DarkGray,
                    fontSize = 12.sp
                )
            }

            // ───────── CONTACTO ─────────
            if (phone.isNotEmpty()) {
                // Shown only when the phone string is non-empty. The same raw string goes to both
                // actions, and this code does not format it.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each 42 dp image is itself the tap target. Its click lambda uses the context
                    // and phone captured at construction.
                    Image(
                        painter = painterResource(id = R.drawable.ic_whatsapp),
                        contentDescription = "WhatsApp",
                        modifier = Modifier.size(42.dp).clickable { openWhatsApp(context, phone) },
                    )
                    Spacer(Modifier.width(12.dp))
                    Image(
                        painter = painterResource(id = R.drawable.ic_llamar),
                        contentDescription = "Llamar",
                        modifier = Modifier.size(42.dp).clickable { callPhone(context, phone) },
                    )
                }
            }
        }
    }
}
