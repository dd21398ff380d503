// Stand-in for Firebase Firestore's CollectionReference: in-memory, for running the app without
// the Firebase backend.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path);
        FirebaseFirestore.checkPath(path, false);
    }

    public DocumentReference document(String documentPath) {
        if (documentPath == null) {
            throw new NullPointerException("Provided document path must not be null.");
        }
        return new DocumentReference(firestore, path + "/" + documentPath);
    }

    /** A document with a new generated id (20 letters and digits). */
    public DocumentReference document() {
        return document(FirebaseFirestore.newId());
    }

    /** Writes data to a new document with a generated id; the task gives its reference. */
    public Task<DocumentReference> add(Object data) {
        final DocumentReference reference = document();
        return reference.set(data).continueWith(new Continuation<Void, DocumentReference>() {
            @Override
            public DocumentReference then(Task<Void> task) {
                return d(reference, task);
            }
        });
    }

    /**
     * The reference, once the write task succeeded (getResult throws if it failed). The name is
     * the real client's; unnamed.CounterTransaction calls it, and so does add().
     */
    public static DocumentReference d(DocumentReference reference, Task<Void> task) {
        task.getResult();
        return reference;
    }
}
