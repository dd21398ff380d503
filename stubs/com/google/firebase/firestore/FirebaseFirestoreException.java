// Stand-in for Firebase Firestore's FirebaseFirestoreException: in-memory, for running the app
// without the Firebase backend.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

/**
 * Unlike the real class, this holds no Code and has no getCode(), so the code name is written at
 * the start of the message instead.
 */
public class FirebaseFirestoreException extends FirebaseException {
    public FirebaseFirestoreException(String detailMessage) {
        super(detailMessage);
    }
}
