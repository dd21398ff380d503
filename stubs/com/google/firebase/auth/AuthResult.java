// Stand-in for Firebase Auth's AuthResult: the outcome of a sign-in kept in memory, for running
// the app without the Firebase backend.
package com.google.firebase.auth;

public class AuthResult {
    private final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }

    public FirebaseUser getUser() {
        return user;
    }
}
