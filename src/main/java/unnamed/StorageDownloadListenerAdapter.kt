/*
 * This runs as the success listener of the photo upload. It advances through nested Firebase
 * callbacks, and each step starts only from the previous step's success listener, so no later step
 * runs after an earlier one fails. The form values and client id arrive through the constructor
 * and are never read from the screen again. The account step yields a uid, which saveClient passes
 * on and openMain stores. A download-URL failure goes to StorageUploadFailureListenerAdapter
 * rather than fail.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import com.example.velox.MainActivity
import com.example.velox.RegisterActivity
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.firestore.SetOptions
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask

// Finishes a registration once its photo is uploaded: takes the photo's download URL, creates the
// email/password account (or links the password to the Google user), writes clientes/{clientId},
// fills VeloxPrefs and opens MainActivity.
// Each failure stops with a message and enables the register button again.
class StorageDownloadListenerAdapter(
    val ref: StorageReference,
    val activity: RegisterActivity,
    val clientId: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val phone: String,
    val password: String,
    val birthDate: String,
    val country: String,
) : OnSuccessListener<UploadTask.TaskSnapshot> {

    /**
     * The snapshot is not used. The URL is requested from ref, so ref must be the reference the
     * photo was uploaded to.
     */
    override fun onSuccess(snapshot: UploadTask.TaskSnapshot) {
        ref.downloadUrl
            .addOnSuccessListener { uri -> createAccount(uri.toString()) }
            .addOnFailureListener(StorageUploadFailureListenerAdapter(activity))
    }

    /**
     * The email match ignores letter case, so emails differing only in case take the link path. A
     * signed-in user with a different email, or no signed-in user, leads to account creation.
     */
    private fun createAccount(photoUrl: String) {
        val user = activity.auth.currentUser
        // A user signed in with Google under this email has the account: the password is linked
        // to it, so the client can also log in by email.
        if (user != null && email.equals(user.email, ignoreCase = true)) {
            // Linking keeps the existing user's uid, and that uid is what saveClient receives.
            user.linkWithCredential(EmailAuthProvider.getCredential(email, password))
                .addOnSuccessListener { saveClient(photoUrl, user.uid) }
                .addOnFailureListener { e -> fail("Error al vincular la cuenta: ${e.message}", e) }
            return
        }
        // If result.user is null, the uid becomes an empty string, and openMain then stores it as
        // firebase_uid.
        activity.auth.createUserWithEmailAndPassword(email, password)
            .addOnSuccessListener { result -> saveClient(photoUrl, result.user?.uid ?: "") }
            .addOnFailureListener { e -> fail("Error al crear la cuenta: ${e.message}", e) }
    }

    private fun saveClient(photoUrl: String, uid: String) {
        // The first and last names are joined with one space. The same string is written to
        // Firestore and to full_name in the preferences.
        val fullName = "$firstName $lastName"
        // The fields the readers of "clientes" read, and the country the form asks for.
        val client = hashMapOf<String, Any>(
            "fullName" to fullName,
            "email" to email,
            "phone" to phone,
            "birthDate" to birthDate,
            "country" to country,
            "photoURL" to photoUrl,
            "profileComplete" to true,
        )
        // Merged, so the fields of a client found by the Google sign-in stay.
        activity.firestore.collection("clientes").document(clientId).set(client, SetOptions.merge())
            .addOnSuccessListener { openMain(photoUrl, uid, fullName) }
            .addOnFailureListener { e -> fail("Error al guardar el perfil: ${e.message}", e) }
    }

    /**
     * This runs only after the Firestore write succeeded, so this class marks a client registered
     * only once the client's document is saved.
     */
    private fun openMain(photoUrl: String, uid: String, fullName: String) {
        val prefs = activity.getSharedPreferences("VeloxPrefs", Context.MODE_PRIVATE).edit()
        // The same clientId named the Firestore document, so the stored user_id always matches the
        // document just written.
        prefs.putString("user_id", clientId)
        prefs.putString("firebase_uid", uid)
        prefs.putString("email", email)
        prefs.putString("full_name", fullName)
        prefs.putString("phone", phone)
        prefs.putString("birth_date", birthDate)
        prefs.putString("photo_url", photoUrl)
        // The drawer header shows the local copy that resizePhoto kept.
        val localPhoto = activity.localPhotoFile()
        if (localPhoto.exists()) {
            prefs.putString("profile_photo", localPhoto.absolutePath)
        }
        prefs.putBoolean("is_registered", true)
        // All keys go through one editor. apply updates the in-memory preferences together and
        // writes to disk in the background, so a reader in this process sees is_registered
        // together with the other keys.
        prefs.apply()

        Toast.makeText(activity, "¡Registro completado!", Toast.LENGTH_SHORT).show()
        activity.startActivity(Intent(activity, MainActivity::class.java))
        // Finishing removes the registration screen, so going back from MainActivity does not
        // return to the form.
        activity.finish()
    }

    /**
     * This is the shared failure path of the account and profile steps. The error is logged with
     * its exception, the same text is shown in a long toast, and the button is enabled so the form
     * can be submitted again.
     */
    private fun fail(message: String, e: Exception) {
        Log.e(activity.tag, message, e)
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
        activity.binding.registerButton.isEnabled = true
    }
}
