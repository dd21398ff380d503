// Stand-in for Firebase Auth's AuthCredential, for running the app without the Firebase backend:
// a Google ID token to sign in with (GoogleAuthProvider.getCredential).
package com.google.firebase.auth;

public class AuthCredential {
    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
