// Stand-in for Firebase Auth's FirebaseUser: a plain signed-in user kept in memory, for running
// the app without the Firebase backend.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

public class FirebaseUser {
    private final String uid;
    private final String email;
    private final String displayName;
    private final Uri photoUrl;

    FirebaseUser(String uid, String email, String displayName, Uri photoUrl) {
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getUid() {
        return uid;
    }

    /** null for an anonymous user. */
    public String getEmail() {
        return email;
    }

    /** From a Google sign-in's token; null otherwise. */
    public String getDisplayName() {
        return displayName;
    }

    /** From a Google sign-in's token; null otherwise. */
    public Uri getPhotoUrl() {
        return photoUrl;
    }

    /** Lets this user sign in with the credential's email and password too (see FirebaseAuth.link). */
    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        return FirebaseAuth.getInstance().link(this, credential);
    }
}
