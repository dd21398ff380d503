/*
 * Kotlin function object from NotificationItem to Unit, given to MessageAdapter as its delete
 * action. invoke reads the client id from VeloxPrefs, asks for confirmation, and on yes runs a
 * Firestore transaction on the message document. Nothing happens for another kind or when no
 * client id is stored.
 */
package unnamed

import android.app.AlertDialog
import android.content.Context
import android.widget.Toast
import com.example.velox.CrmInboxActivity

/**
 * The inbox rows' delete action (kind 0): after confirmation, the message is hidden for this
 * client by adding the client id to its "hiddenFor" list, which the inbox listener filters out.
 */
class MessageBinder(private val activity: CrmInboxActivity, private val kind: Int) : (NotificationItem) -> Unit {

    override fun invoke(item: NotificationItem) {
        // getString may yield null, so ?: "" treats a missing id the same as an empty one.
        val userId = activity.getSharedPreferences("VeloxPrefs", Context.MODE_PRIVATE)
            .getString("user_id", "") ?: ""
        if (kind != 0 || userId.isEmpty()) return
        AlertDialog.Builder(activity)
            .setTitle("Eliminar mensaje")
            .setMessage("¿Quieres eliminar \"${item.title}\" de tu buzón?")
            .setNegativeButton("No", null)
            .setPositiveButton("Eliminar") { _, _ -> hide(item.id, userId) }
            .show()
    }

    private fun hide(messageId: String, userId: String) {
        val firestore = activity.firestore
        val message = firestore.collection("crm_messages").document(messageId)
        // The read and the write happen in one transaction, so two concurrent hides both end up in
        // the list; Firestore reruns the block if the document changed in between.
        firestore.runTransaction<Any?> { transaction ->
            val hiddenFor = (transaction.get(message).get("hiddenFor") as? List<*>)?.map { it.toString() } ?: emptyList()
            // A client already in the list writes nothing, so repeated deletes leave only one
            // entry.
            if (userId !in hiddenFor) {
                transaction.update(message, "hiddenFor", hiddenFor + userId)
            }
            null
        }.addOnSuccessListener {
            Toast.makeText(activity, "Mensaje eliminado", Toast.LENGTH_SHORT).show()
        }
    }
}
