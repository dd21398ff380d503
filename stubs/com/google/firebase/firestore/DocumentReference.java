// Stand-in for Firebase Firestore's DocumentReference: in-memory, for running the app without the
// Firebase backend.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.core.ViewSnapshot;

import java.util.Map;

public class DocumentReference {
    final FirebaseFirestore firestore;
    /** "collection/id", or longer for a document in a subcollection. */
    final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        FirebaseFirestore.checkPath(path, true);
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    /** Completes with a snapshot of the document, one that does not exist when it is absent. */
    public Task<DocumentSnapshot> get() {
        return FirebaseFirestore.finish(new DocumentSnapshot(this, firestore.read(path)), null);
    }

    /** Replaces the document with data, a Map. */
    public Task<Void> set(Object data) {
        return firestore.write(Write.set(path, data, false));
    }

    /** With SetOptions.merge() (the only option here), merges data into the document. */
    public Task<Void> set(Object data, SetOptions options) {
        return firestore.write(Write.set(path, data, true));
    }

    /** Sets the given field paths; fails with NOT_FOUND when the document does not exist. */
    public Task<Void> update(Map<String, Object> data) {
        return firestore.write(Write.update(path, data));
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        return update(Write.fields(field, value, moreFieldsAndValues));
    }

    public Task<Void> delete() {
        return firestore.write(Write.delete(path));
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return firestore.watch(null, this, listener);
    }

    /**
     * Hands a listener's result to listener as a DocumentSnapshot. The name is the real client's;
     * unnamed.SnapshotListener calls it, and so do this stand-in's document listeners.
     */
    public static void c(DocumentReference reference, EventListener<DocumentSnapshot> listener, ViewSnapshot snapshot,
            FirebaseFirestoreException error) {
        if (error != null) {
            listener.onEvent(null, error);
        } else if (snapshot.getDocuments().isEmpty()) {
            listener.onEvent(new DocumentSnapshot(reference, null), null);
        } else {
            listener.onEvent(snapshot.getDocuments().get(0), null);
        }
    }

    /**
     * Named after an internal continuation of the real client that unnamed.CounterTransaction
     * refers to; nothing in the app reaches it, and this stand-in has no such step.
     */
    public static Object b(DocumentReference reference, Task<?> task) {
        throw new UnsupportedOperationException("Not part of the Firestore stand-in");
    }
}
