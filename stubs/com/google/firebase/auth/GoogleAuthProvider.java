// Stand-in for Firebase Auth's GoogleAuthProvider, for running the app without the Firebase
// backend. See FirebaseAuth.signInWithCredential for what the ID token must carry.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    private GoogleAuthProvider() {
    }

    /** accessToken is not used. */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(idToken);
    }
}
