// Stand-in for Firebase Firestore's SetOptions: in-memory, for running the app without the
// Firebase backend. Only merge() exists here.
package com.google.firebase.firestore;

public final class SetOptions {
    private static final SetOptions MERGE = new SetOptions();

    private SetOptions() {
    }

    public static SetOptions merge() {
        return MERGE;
    }
}
