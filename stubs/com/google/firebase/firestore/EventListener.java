// Stand-in for Firebase Firestore's EventListener: in-memory, for running the app without the
// Firebase backend.
package com.google.firebase.firestore;

public interface EventListener<T> {
    /** Called on the main thread with a snapshot, or with null and the error. */
    void onEvent(T value, FirebaseFirestoreException error);
}
