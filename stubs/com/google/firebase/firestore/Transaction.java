// Stand-in for Firebase Firestore's Transaction: in-memory, for running the app without the
// Firebase backend. Reads see the database as it is; writes wait until the function returns.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The real Transaction also has delete(DocumentReference), which is absent here.
 */
public class Transaction {
    public interface Function<TResult> {
        TResult apply(Transaction transaction) throws FirebaseFirestoreException;
    }

    private final FirebaseFirestore firestore;
    final List<Write> writes = new ArrayList<>();

    Transaction(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    /** As in Firestore, every read must come before the first write. */
    public DocumentSnapshot get(DocumentReference reference) throws FirebaseFirestoreException {
        if (!writes.isEmpty()) {
            throw new FirebaseFirestoreException("INVALID_ARGUMENT: Firestore transactions require all reads to be executed before all writes.");
        }
        return new DocumentSnapshot(reference, firestore.read(reference.path));
    }

    public Transaction set(DocumentReference reference, Object data) {
        writes.add(Write.set(reference.path, data, false));
        return this;
    }

    /** With SetOptions.merge() (the only option here), merges data into the document. */
    public Transaction set(DocumentReference reference, Object data, SetOptions options) {
        writes.add(Write.set(reference.path, data, true));
        return this;
    }

    /** The transaction fails with NOT_FOUND if the document does not exist when it commits. */
    public Transaction update(DocumentReference reference, Map<String, Object> data) {
        writes.add(Write.update(reference.path, data));
        return this;
    }

    public Transaction update(DocumentReference reference, String field, Object value, Object... moreFieldsAndValues) {
        return update(reference, Write.fields(field, value, moreFieldsAndValues));
    }
}
