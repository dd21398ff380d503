// Stand-in for Firebase Firestore's internal local.LocalStore, for running the app without the
// Firebase backend. unnamed.LocalStoreRunnable, which nothing runs, calls two of its internal
// steps; FirebaseFirestore keeps the documents in this stand-in.
package com.google.firebase.firestore.local;

import java.util.List;

public final class LocalStore {
    private LocalStore() {
    }

    public static void c(LocalStore store, List<?> list) {
        throw new UnsupportedOperationException("Not part of the Firestore stand-in");
    }

    public static void p(LocalStore store, List<?> list) {
        throw new UnsupportedOperationException("Not part of the Firestore stand-in");
    }
}
