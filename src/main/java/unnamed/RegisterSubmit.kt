/*
 * The work runs in two stages. First, the form is read and checked synchronously, and the button
 * is turned off. Second, the id lookup and RegisterPhotoTask run only inside the callback that
 * showLegalContent is given. All form values are captured as local vals before any coroutine
 * starts, so edits made while the legal text is shown do not change what is registered.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.example.velox.RegisterActivity
import kotlinx.coroutines.launch

// The register button: every field is required; the legal text must be accepted; then the client
// gets an id (a user coming from MainActivity has none yet) and RegisterPhotoTask registers it.
fun RegisterActivity.submitRegistration() {
    val firstName = binding.etFirstName.text.toString().trim()
    val lastName = binding.etLastName.text.toString().trim()
    val email = binding.etEmail.text.toString().trim()
    val phone = binding.etPhone.text.toString().trim()
    // Only the password is left untrimmed, so leading or trailing spaces stay part of it. A
    // password of only spaces still passes the empty check below.
    val password = binding.etPassword.text.toString()
    val birthDate = binding.etBirthDate.text.toString().trim()
    val country = binding.etCountry.text.toString().trim()
    // The check runs on the trimmed values, so a field holding only spaces counts as empty. On
    // this path the button is never disabled.
    if (listOf(firstName, lastName, email, phone, password, birthDate, country).any { it.isEmpty() }) {
        Toast.makeText(this, "Completa todos los campos", Toast.LENGTH_SHORT).show()
        return
    }
    // Disabled until the registration ends; every failure path enables it again.
    binding.registerButton.isEnabled = false
    lifecycleScope.launch {
        showLegalContent(RegisterActivity.LEGAL_DOC) {
            lifecycleScope.launch {
                val prefs = getSharedPreferences("VeloxPrefs", Context.MODE_PRIVATE)
                // A missing key and a stored null both become the empty string, and both lead to a
                // newly generated id.
                var clientId = prefs.getString("user_id", "") ?: ""
                if (clientId.isEmpty()) {
                    clientId = ClientIdGenerator.generateClientId()
                    // Kept, so a retry after a failure reuses this id.
                    prefs.edit().putString("user_id", clientId).apply()
                }
                RegisterPhotoTask(
                    this@submitRegistration, clientId, firstName, lastName, email, phone, password, birthDate, country,
                ).run()
            }
        }
    }
}
