package com.example.velox;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.util.Base64;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import org.robolectric.RuntimeEnvironment;

/** Shared set-up for the tests: fresh stand-in back ends, seeded documents, the main looper. */
final class TestSupport {
    private TestSupport() {
    }

    /** Empties the in-memory Firestore and Auth and lets uploads succeed; statics outlive a test. */
    static void resetBackends() {
        FirebaseFirestore.resetInstance();
        FirebaseAuth.resetInstance();
        FirebaseStorage.failUploads = false;
    }

    /** Runs everything posted to the main thread, as the stand-ins complete their tasks there. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        // Arguments alternate key and value. An odd count throws ArrayIndexOutOfBoundsException, a
        // repeated key keeps its last value, and insertion order is kept.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Writes a document at "collection/id" (any even-length path). */
    static void seed(String path, Map<String, Object> data) {
        // "config/prices" gives collection config and document prices, while "a/b/c/d" goes on
        // into subcollection c, document d; an odd number of parts throws.
        String[] parts = path.split("/");
        com.google.firebase.firestore.DocumentReference ref =
                FirebaseFirestore.getInstance().collection(parts[0]).document(parts[1]);
        for (int i = 2; i < parts.length; i += 2) {
            ref = ref.collection(parts[i]).document(parts[i + 1]);
        }
        ref.set(data);
        // Idling before returning lets the screen react to the write, so callers can assert on it
        // at once.
        idle();
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    /** Stores a signed-in, registered client as the login screens do. */
    static void registeredUser(String userId, String fullName) {
        // commit() writes synchronously, so the values are already there for an activity started
        // next.
        prefs("VeloxPrefs").edit().putString("user_id", userId).putString("full_name", fullName)
                .putBoolean("is_registered", true).commit();
    }

    /** An unsigned JWT carrying the identity, as the sign-in app hands it to Firebase Auth. */
    static String idToken(String email, String name) {
        String payload = "{\"email\":\"" + email + "\",\"name\":\"" + name + "\",\"sub\":\"" + email + "\"}";
        // The header and signature are the fixed segments h and s. Only the payload carries data,
        // encoded as URL-safe Base64 without padding or line breaks, as JWT segments are.
        return "h." + Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING) + ".s";
    }
}
