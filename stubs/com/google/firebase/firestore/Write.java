// Part of the Firebase Firestore stand-in (in-memory, for running the app without the Firebase
// backend): one pending write to a document.
package com.google.firebase.firestore;

import java.util.LinkedHashMap;
import java.util.Map;

final class Write {
    interface Change {
        /** The document's new data from its current data; null means absent. */
        Map<String, Object> apply(Map<String, Object> current) throws FirebaseFirestoreException;
    }

    final String path;
    final Change change;

    private Write(String path, Change change) {
        this.path = path;
        this.change = change;
    }

    /** Replaces the document, or with merge merges data into it (nested maps field by field). */
    static Write set(String path, Object data, final boolean merge) {
        final Map<String, Object> values = Values.document(data);
        return new Write(path, new Change() {
            @Override
            public Map<String, Object> apply(Map<String, Object> current) {
                if (!merge || current == null) {
                    return values;
                }
                Map<String, Object> merged = Values.copy(current);
                Values.merge(merged, values);
                return merged;
            }
        });
    }

    /** Sets each field path ("a" or "a.b") to its value; fails if the document does not exist. */
    static Write update(final String path, Map<String, Object> fields) {
        final Map<String, Object> values = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            values.put(entry.getKey(), Values.normalize(entry.getValue()));
        }
        return new Write(path, new Change() {
            @Override
            public Map<String, Object> apply(Map<String, Object> current) throws FirebaseFirestoreException {
                if (current == null) {
                    throw new FirebaseFirestoreException("NOT_FOUND: No document to update: " + path);
                }
                Map<String, Object> updated = Values.copy(current);
                for (Map.Entry<String, Object> entry : values.entrySet()) {
                    // Field paths are not validated as in the real client, which rejects paths
                    // with an empty segment such as "a..b".
                    Values.put(updated, entry.getKey(), entry.getValue());
                }
                return updated;
            }
        });
    }

    static Write delete(String path) {
        return new Write(path, new Change() {
            @Override
            public Map<String, Object> apply(Map<String, Object> current) {
                return null;
            }
        });
    }

    /** The fields of update(field, value, moreFieldsAndValues...). */
    static Map<String, Object> fields(String field, Object value, Object[] moreFieldsAndValues) {
        if (moreFieldsAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("Missing value in call to update(): field names and values must alternate");
        }
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put(field, value);
        for (int i = 0; i < moreFieldsAndValues.length; i += 2) {
            // A FieldPath among the names fails this String cast, though the real update accepts
            // FieldPath and String names alike.
            fields.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        }
        return fields;
    }
}
