// Stand-in for Firebase Firestore's internal core.Transaction, for running the app without the
// Firebase backend. unnamed.ResultListener names it in a branch nothing reaches; the public
// com.google.firebase.firestore.Transaction does the work in this stand-in.
package com.google.firebase.firestore.core;

public final class Transaction {
    private Transaction() {
    }
}
