// Part of the Firebase Firestore stand-in (in-memory, for running the app without the Firebase
// backend): one snapshot listener on a query or a document.
package com.google.firebase.firestore;

import com.google.firebase.firestore.core.ViewSnapshot;

import java.util.Collections;
import java.util.List;

/**
 * Reports the result once when added and again after each write that changes it; the calls are
 * posted to the main thread and stop as soon as remove() is called.
 */
final class Watch implements ListenerRegistration {
    private final FirebaseFirestore firestore;
    private final Query query;
    private final DocumentReference document;
    private final EventListener<?> listener;
    /** The last result reported, null before the first. */
    private List<DocumentSnapshot> last;
    private volatile boolean removed;

    /** Watches query, or document when query is null. */
    Watch(FirebaseFirestore firestore, Query query, DocumentReference document, EventListener<?> listener) {
        this.firestore = firestore;
        this.query = query;
        this.document = document;
        this.listener = listener;
    }

    /** Called with the database held, after the listener is added and after each write. */
    @SuppressWarnings("unchecked")
    void refresh() {
        List<DocumentSnapshot> result;
        if (query != null) {
            result = query.run();
        } else {
            DocumentSnapshot snapshot = new DocumentSnapshot(document, firestore.read(document.path));
            result = snapshot.exists() ? Collections.singletonList(snapshot) : Collections.<DocumentSnapshot>emptyList();
        }
        boolean first = last == null;
        List<DocumentChange> changes = DocumentChange.between(first ? Collections.<DocumentSnapshot>emptyList() : last, result);
        last = result;
        if (!first && changes.isEmpty()) {
            return;
        }
        final ViewSnapshot view = new ViewSnapshot(result, changes);
        FirebaseFirestore.onMain(new Runnable() {
            @Override
            public void run() {
                if (removed) {
                    return;
                }
                if (query != null) {
                    // The error passed is always null, so listeners here never receive one, unlike
                    // real listeners, which get an error when a query is denied or fails.
                    Query.c(query, (EventListener<QuerySnapshot>) listener, view, null);
                } else {
                    DocumentReference.c(document, (EventListener<DocumentSnapshot>) listener, view, null);
                }
            }
        });
    }

    @Override
    public void remove() {
        removed = true;
        firestore.unwatch(this);
    }
}
