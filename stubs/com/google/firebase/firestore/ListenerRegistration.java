// Stand-in for Firebase Firestore's ListenerRegistration: in-memory, for running the app without
// the Firebase backend.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    /** Stops the listener; no call reaches it afterwards, not even one already queued. */
    void remove();
}
