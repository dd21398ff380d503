// Stand-in for Firebase Firestore's DocumentChange: in-memory, for running the app without the
// Firebase backend. How one document of a query result changed since the previous snapshot.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * No getOldIndex or getNewIndex here, unlike Firestore's DocumentChange.
 */
public class DocumentChange {
    public enum Type {
        ADDED,
        MODIFIED,
        REMOVED
    }

    private final Type type;
    private final DocumentSnapshot document;

    private DocumentChange(Type type, DocumentSnapshot document) {
        this.type = type;
        this.document = document;
    }

    public Type getType() {
        return type;
    }

    /** The document as it is now; for REMOVED, as it last was. */
    public DocumentSnapshot getDocument() {
        return document;
    }

    /** The removals first, then the additions and modifications in the order of after. */
    static List<DocumentChange> between(List<DocumentSnapshot> before, List<DocumentSnapshot> after) {
        Map<String, DocumentSnapshot> old = new HashMap<>();
        for (DocumentSnapshot snapshot : before) {
            old.put(snapshot.getReference().path, snapshot);
        }
        Map<String, DocumentSnapshot> now = new HashMap<>();
        for (DocumentSnapshot snapshot : after) {
            now.put(snapshot.getReference().path, snapshot);
        }
        List<DocumentChange> changes = new ArrayList<>();
        for (DocumentSnapshot snapshot : before) {
            if (!now.containsKey(snapshot.getReference().path)) {
                changes.add(new DocumentChange(Type.REMOVED, snapshot));
            }
        }
        for (DocumentSnapshot snapshot : after) {
            DocumentSnapshot previous = old.get(snapshot.getReference().path);
            if (previous == null) {
                changes.add(new DocumentChange(Type.ADDED, snapshot));
            } else if (!previous.getData().equals(snapshot.getData())) {
                changes.add(new DocumentChange(Type.MODIFIED, snapshot));
            }
        }
        return changes;
    }
}
