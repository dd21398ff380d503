/*
 * Increments a numeric counter field inside a Firestore transaction, and also serves as a Task
 * continuation, with kind choosing the branch in each role. In apply, kind 2 rewrites the document
 * with only a "contador" field, while any other kind bumps "last_id" and merges it into the
 * existing fields; both return the new value. In then, kind 0 and any other kind pass the
 * reference and the finished task to two different static helpers.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.Transaction;

import java.util.Collections;
import java.util.Map;

public final class CounterTransaction implements Continuation, Transaction.Function {
    public final int kind;
    public final DocumentReference reference;

    public CounterTransaction(DocumentReference documentReference, int i) {
        this.kind = i;
        this.reference = documentReference;
    }

    @Override // com.google.firebase.firestore.Transaction.Function
    public Object apply(Transaction transaction) throws FirebaseFirestoreException {
        int i = this.kind;
        DocumentReference documentReference = this.reference;
        // Each branch reads before it writes, as Firestore transactions require. Firestore may run
        // the function again if the document changes concurrently, so nothing is kept between
        // runs.
        switch (i) {
            case 2:
                DocumentSnapshot counterSnapshot = transaction.get(documentReference);
                Long counter = null;
                // A missing document leaves counter null; a document without the field counts from
                // 0. Both yield 1, and a stored 41 yields 42.
                if (counterSnapshot.exists() && (counter = counterSnapshot.getLong("contador")) == null) {
                    counter = 0L;
                }
                Map counterUpdate = Collections.singletonMap("contador", Long.valueOf(counter != null ? counter.longValue() + 1 : 1L));
                // set without merge replaces the whole document, so any field other than contador
                // is dropped.
                transaction.set(documentReference, counterUpdate);
                return Long.valueOf(counter != null ? counter.longValue() + 1 : 1L);
            default:
                DocumentSnapshot documentSnapshot = transaction.get(documentReference);
                Long l = null;
                if (documentSnapshot.exists() && (l = documentSnapshot.getLong("last_id")) == null) {
                    l = 0L;
                }
                Map singletonMap = Collections.singletonMap("last_id", Long.valueOf(l != null ? l.longValue() + 1 : 1L));
                // SetOptions.merge() keeps the document's other fields and creates the document
                // when it is absent, so the first id returned is 1.
                transaction.set(documentReference, singletonMap, SetOptions.merge());
                return Long.valueOf(l != null ? l.longValue() + 1 : 1L);
        }
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        int i = this.kind;
        DocumentReference documentReference = this.reference;
        switch (i) {
            case 0:
                return CollectionReference.d(documentReference, task);
            default:
                return DocumentReference.b(documentReference, task);
        }
    }
}
