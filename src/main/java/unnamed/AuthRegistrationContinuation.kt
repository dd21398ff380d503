/*
 * Generates a client ID, saves it in private preferences along with the signed-in account's
 * details, and opens the registration screen; a failure leaves the sign-in button usable again.
 * The second function starts an image request through the loader's interceptors.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import coil.EventListener
import coil.request.ImageRequest
import coil.size.Size
import com.example.velox.AuthActivity
import com.example.velox.RegisterActivity
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

fun AuthActivity.registerAuthUser(
    firebaseUid: String,
    email: String,
    fullName: String?,
    photoUrl: String?
) {
    lifecycleScope.launch {
        try {
            // If generating the ID throws, nothing is saved and no screen is opened.
            val userId = ClientIdGenerator.generateClientId()

            val prefs = getSharedPreferences("VeloxPrefs", Context.MODE_PRIVATE).edit()
            prefs.putString("user_id", userId)
            prefs.putString("firebase_uid", firebaseUid)
            prefs.putString("email", email)
            // A null name or photo is stored as an empty string, but the intent extras below still
            // pass the nullable values.
            prefs.putString("full_name", fullName ?: "")
            prefs.putString("photo_url", photoUrl ?: "")
            prefs.putBoolean("is_registered", false)
            prefs.apply()

            val intent = Intent(this@registerAuthUser, RegisterActivity::class.java)
            intent.putExtra("from_auth", true)
            intent.putExtra("google_name", fullName)
            intent.putExtra("google_photo", photoUrl)
            startActivity(intent)
            // Finishing removes this activity, so pressing back does not return to sign-in.
            finish()
        } catch (_: Exception) {
            binding.signInButton.isEnabled = true
            Toast.makeText(this@registerAuthUser, "Error al generar ID", Toast.LENGTH_SHORT).show()
        }
    }
}

// Runs the request through the interceptor chain, starting at the first interceptor.
suspend fun ImageLoaderCore.executeChain(
    request: ImageRequest,
    size: Size,
    eventListener: EventListener,
    placeholderBitmap: Bitmap?
): Any? = coroutineScope {
    // The same request is passed as both the original and the current one, and the last flag is
    // true only when a placeholder bitmap exists.
    RequestChain(
        request,
        interceptors,
        0,
        request,
        size,
        eventListener,
        placeholderBitmap != null
    ).proceed(request)
}
