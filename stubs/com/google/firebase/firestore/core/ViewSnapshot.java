// Stand-in for Firebase Firestore's core.ViewSnapshot: in-memory, for running the app without the
// Firebase backend. A listener's current result and its changes, before they become a
// QuerySnapshot or DocumentSnapshot (Query.c, DocumentReference.c).
package com.google.firebase.firestore.core;

import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.List;

/**
 * The real class gives a DocumentSet and a DocumentViewChange list; here both are public
 * DocumentSnapshot and DocumentChange lists.
 */
public final class ViewSnapshot {
    private final List<DocumentSnapshot> documents;
    private final List<DocumentChange> changes;

    public ViewSnapshot(List<DocumentSnapshot> documents, List<DocumentChange> changes) {
        this.documents = documents;
        this.changes = changes;
    }

    /** The documents that exist, in result order (at most one for a document listener). */
    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }

    public List<DocumentChange> getChanges() {
        return changes;
    }
}
