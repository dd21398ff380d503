// Stand-in for Firebase Auth's EmailAuthProvider, for running the app without the Firebase
// backend: an email and password that FirebaseUser.linkWithCredential adds to a signed-in user.
package com.google.firebase.auth;

public class EmailAuthProvider {
    private EmailAuthProvider() {
    }

    public static AuthCredential getCredential(String email, String password) {
        return new AuthCredential(null, email, password);
    }
}
