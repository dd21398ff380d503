package unnamed

import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await

object ClientIdGenerator {
    private val firestore = FirebaseFirestore.getInstance()

    suspend fun generateClientId(): String {
        val counterRef = firestore.collection("contadores").document("clientes")

        // Padding is five digits, so 7 gives CL00007, while 123456 gives CL123456.
        return try {
            // The read and the write share one transaction, so concurrent callers receive distinct
            // consecutive numbers.
            firestore.runTransaction { transaction ->
                    val newId =
                        (transaction.get(counterRef).getLong("valor") ?: 0L) +
                            1L // Incrementamos el valor actual
                    transaction.set(counterRef, mapOf("valor" to newId), SetOptions.merge()) // Guardamos el nuevo valor
                    newId
                }
                .await() // Esperamos a que se complete la transacción
                .let { id ->
                    "CL${String.format("%05d", id)}" } // Formato: CL00001, CL00002, etc.
        } catch (e: Exception) {
            // A cancelled caller gets no id. Any other failure, including in await, yields the
            // whole clock in milliseconds instead, thirteen digits that no counter id reaches.
            if (e is CancellationException) throw e
            Log.e("IdGenerator", "Error generating Client ID", e)
            // Retornamos un ID temporal si falla la transacción
            "CL" + System.currentTimeMillis().toString()
        }
    }
}
