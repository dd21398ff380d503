// Stand-in for Firebase Auth's FirebaseAuthException, for running the app without the Firebase
// backend: every failed sign-in gives one, with Firebase's message for the error.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthException extends FirebaseException {
    /**
     * No error code here, unlike Firebase's (errorCode, message) constructor.
     */
    public FirebaseAuthException(String detailMessage) {
        super(detailMessage);
    }
}
