// Stand-in for Firebase Auth's AuthCredential, for running the app without the Firebase backend:
// a Google ID token to sign in with (GoogleAuthProvider.getCredential), or an email and password
// to link to a signed-in user (EmailAuthProvider.getCredential).
package com.google.firebase.auth;

public class AuthCredential {
    final String idToken;
    final String email;
    final String password;

    AuthCredential(String idToken) {
        this(idToken, null, null);
    }

    AuthCredential(String idToken, String email, String password) {
        this.idToken = idToken;
        this.email = email;
        this.password = password;
    }
}
