// Stand-in for Firebase Firestore's internal core.TransactionRunner, for running the app without
// the Firebase backend. unnamed.ResultListener calls two of its internal steps in branches
// nothing reaches; FirebaseFirestore.runTransaction does the work in this stand-in.
package com.google.firebase.firestore.core;

import com.google.android.gms.tasks.Task;

public final class TransactionRunner {
    private TransactionRunner() {
    }

    public static void a(TransactionRunner runner, Transaction transaction, Task<?> task) {
        throw new UnsupportedOperationException("Not part of the Firestore stand-in");
    }

    public static void c(TransactionRunner runner, Task<?> userTask, Task<?> commitTask) {
        throw new UnsupportedOperationException("Not part of the Firestore stand-in");
    }
}
