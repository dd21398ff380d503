// Stand-in for Firebase Auth's FirebaseAuth: a plain sign-in against accounts kept in memory, for
// running the app without the Firebase backend. One per process; the signed-in user changes at
// once, and tasks complete on the main thread, as with the real client.
package com.google.firebase.auth;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final String UID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Accounts by lower-case email, or by "google:" + subject for a Google account without one. */
    private final Map<String, FirebaseUser> users = new HashMap<>();
    /** Passwords by the same keys; a Google-only account has none. */
    private final Map<String, String> passwords = new HashMap<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        // Works without an initialized FirebaseApp, unlike Firebase, which throws
        // IllegalStateException for the default instance then.
        return INSTANCE;
    }

    /** Tests use this to start with no accounts and nobody signed in; the instance stays the same. */
    public static void resetInstance() {
        synchronized (INSTANCE) {
            INSTANCE.users.clear();
            INSTANCE.passwords.clear();
            INSTANCE.currentUser = null;
        }
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Signs in a new anonymous user (no email). */
    public synchronized Task<AuthResult> signInAnonymously() {
        // This always makes a new user, even when an anonymous user is already signed in, while
        // Firebase hands back that signed-in anonymous user instead.
        return signIn(new FirebaseUser(newUid(), null, null, null));
    }

    /** Creates the account and signs in as it; fails if the email is taken or the password short. */
    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        // The email's format is not checked here, and a null email throws at once, while Firebase
        // fails a badly formed address with an invalid-email error and rejects an empty email or
        // password with IllegalArgumentException.
        String key = email.toLowerCase(Locale.ROOT);
        if (users.containsKey(key)) {
            return fail("The email address is already in use by another account.");
        }
        if (password.length() < 6) {
            return fail("The given password is invalid. [ Password should be at least 6 characters ]");
        }
        FirebaseUser user = new FirebaseUser(newUid(), email, null, null);
        users.put(key, user);
        passwords.put(key, password);
        return signIn(user);
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        String key = email.toLowerCase(Locale.ROOT);
        if (!users.containsKey(key)) {
            return fail("There is no user record corresponding to this identifier.");
        }
        if (!password.equals(passwords.get(key))) {
            return fail("The password is invalid or the user does not have a password.");
        }
        return signIn(users.get(key));
    }

    /**
     * Signs in with a Google credential. Its ID token is read as the JWT Google issues, and only
     * its payload is used (the signature is not checked): the claims "email", "name", "picture"
     * and "sub". The account is found by email (else by sub) or created, and takes the token's
     * name and picture. A token that is not such a JWT fails.
     */
    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        JSONObject claims;
        try {
            String[] parts = credential.idToken.split("\\.");
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            claims = new JSONObject(new String(payload, StandardCharsets.UTF_8));
        } catch (RuntimeException | JSONException e) {
            return fail("The supplied auth credential is malformed or has expired.");
        }
        String email = claims.optString("email", null);
        String subject = claims.optString("sub", null);
        if (email == null && subject == null) {
            return fail("The supplied auth credential has no email and no subject.");
        }
        String key = email != null ? email.toLowerCase(Locale.ROOT) : "google:" + subject;
        FirebaseUser known = users.get(key);
        String picture = claims.optString("picture", null);
        FirebaseUser user = new FirebaseUser(known != null ? known.getUid() : newUid(), email,
                claims.optString("name", null), picture == null ? null : Uri.parse(picture));
        users.put(key, user);
        return signIn(user);
    }

    /**
     * Adds an email/password login to user: afterwards signInWithEmailAndPassword signs in as the
     * same user. Fails if that email is another user's, already has a password, or the password is
     * short.
     */
    synchronized Task<AuthResult> link(FirebaseUser user, AuthCredential credential) {
        String key = credential.email.toLowerCase(Locale.ROOT);
        FirebaseUser known = users.get(key);
        if (known != null && !known.getUid().equals(user.getUid())) {
            return fail("This credential is already associated with a different user account.");
        }
        if (passwords.containsKey(key)) {
            return fail("User has already been linked to the given provider.");
        }
        if (credential.password.length() < 6) {
            return fail("The given password is invalid. [ Password should be at least 6 characters ]");
        }
        users.put(key, user);
        passwords.put(key, credential.password);
        return finish(new AuthResult(user), null);
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    private Task<AuthResult> signIn(FirebaseUser user) {
        currentUser = user;
        return finish(new AuthResult(user), null);
    }

    private static Task<AuthResult> fail(String message) {
        // Every failure is a plain FirebaseAuthException here, while Firebase uses subclasses such
        // as FirebaseAuthUserCollisionException, FirebaseAuthWeakPasswordException and
        // FirebaseAuthInvalidUserException, so an instanceof check on those never matches.
        return finish(null, new FirebaseAuthException(message));
    }

    private static Task<AuthResult> finish(final AuthResult result, final Exception error) {
        final TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    source.setException(error);
                } else {
                    source.setResult(result);
                }
            }
        });
        return source.getTask();
    }

    /** A new user id: 28 letters and digits, like Firebase's. */
    private static String newUid() {
        StringBuilder uid = new StringBuilder(28);
        for (int i = 0; i < 28; i++) {
            uid.append(UID_CHARS.charAt(RANDOM.nextInt(UID_CHARS.length())));
        }
        return uid.toString();
    }
}
