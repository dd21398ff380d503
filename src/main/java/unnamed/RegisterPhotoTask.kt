/*
 * Reads a saved photo path from preferences, resizes the photo on the IO dispatcher, and uploads
 * the bytes to Firebase Storage under the client's folder. The registration fields are passed to
 * the success listener, and failures go to a separate listener. A null resize result or a thrown
 * exception shows a toast and re-enables the register button so the user can try again.
 */
package unnamed

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.example.velox.RegisterActivity
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RegisterPhotoTask(
    val activity: RegisterActivity,
    val clientId: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val phone: String,
    val password: String,
    val birthDate: String,
    val country: String,
) {
    suspend fun run() {
        try {
            // When the key is missing, this yields an empty string, which is passed to
            // `resizePhoto` unchanged.
            val savedPhoto = activity.getSharedPreferences("VeloxPrefs", Context.MODE_PRIVATE)
                .getString("photo_url", "")

            // `withContext` returns to the caller's context afterwards, so the `Toast` and button
            // updates below run there.
            val resized = withContext(Dispatchers.IO) {
                activity.resizePhoto(savedPhoto)
            }

            // Return here so that no upload starts without bytes.
            if (resized == null) {
                Toast.makeText(activity, "Error al procesar la foto. Intenta de nuevo.", Toast.LENGTH_LONG).show()
                activity.binding.registerButton.isEnabled = true
                return
            }

            // The fixed file name means each upload for the same `clientId` overwrites the
            // previous `profile.jpg`.
            val storageRef = FirebaseStorage.getInstance().reference.child("client_photos/$clientId/profile.jpg")

            // `putBytes` returns at once and the listeners run later, so the catch below sees only
            // errors thrown while starting the upload, not upload failures.
            storageRef.putBytes(resized)
                .addOnSuccessListener(
                    StorageDownloadListenerAdapter(
                        ref = storageRef,
                        activity = activity,
                        clientId = clientId,
                        firstName = firstName,
                        lastName = lastName,
                        email = email,
                        phone = phone,
                        password = password,
                        birthDate = birthDate,
                        country = country,
                    ),
                )
                .addOnFailureListener(StorageUploadFailureListenerAdapter(activity))
        } catch (e: Exception) {
            Log.e(activity.tag, "Error crítico en registro: ${e.message}")
            Toast.makeText(activity, "Error inesperado: ${e.localizedMessage}", Toast.LENGTH_LONG).show()
            activity.binding.registerButton.isEnabled = true
        }
    }
}
