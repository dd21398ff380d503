/*
 * Robolectric tests of where AuthActivity sends a user after Google sign-in. Each test starts from
 * reset in-memory backends and an empty VeloxPrefs file. It then either starts the activity with a
 * Firebase user already present, or drives the sign-in button through signIn, which answers the
 * sign-in request and returns whatever activity was launched next. Assertions check the target
 * activity, its extras, the saved preferences and, for new clients, the counter document that
 * hands out sequential ids.
 */
package com.example.velox;

import static com.example.velox.TestSupport.idle;
import static com.example.velox.TestSupport.map;
import static com.example.velox.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {
    @Before
    public void setUp() {
        TestSupport.resetBackends();
        // commit writes synchronously, so the activity created next cannot see preferences left
        // over from an earlier test.
        prefs("VeloxPrefs").edit().clear().commit();
    }

    private static AuthActivity start() {
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Presses the sign-in button and answers the sign-in app's request: with the account's extras,
     * or cancelled when email is null. Returns the activity started next, if any.
     */
    private static Intent signIn(AuthActivity activity, String email, String name, String photo) {
        // A null email leaves the token null, which the overload below turns into a cancelled
        // result with no extras.
        return signIn(activity, email == null ? null : TestSupport.idToken(email, name), email, name, photo);
    }

    private static Intent signIn(AuthActivity activity, String token, String email, String name, String photo) {
        View button = activity.findViewById(R.id.sign_in_button);
        button.performClick();
        // The button must stay disabled while the request is out; the cancel test later checks
        // that it is enabled again.
        assertFalse(button.isEnabled());
        ShadowActivity shadow = shadowOf(activity);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        // Robolectric also records the for-result request in the plain started queue, so it is
        // consumed here; otherwise the final getNextStartedActivity would return the sign-in
        // request instead of the activity launched after the result.
        shadow.getNextStartedActivity();
        assertEquals(GoogleSignIn.ACTION_SIGN_IN, request.getAction());
        assertEquals(activity.getString(R.string.default_web_client_id),
                request.getStringExtra(GoogleSignIn.EXTRA_SERVER_CLIENT_ID));
        Intent data = new Intent();
        if (token != null) {
            // Extras are added only for a successful answer; a cancel comes back as
            // RESULT_CANCELED with an empty Intent.
            data.putExtra(GoogleSignIn.EXTRA_ID_TOKEN, token)
                    .putExtra(GoogleSignIn.EXTRA_EMAIL, email)
                    .putExtra(GoogleSignIn.EXTRA_DISPLAY_NAME, name)
                    .putExtra(GoogleSignIn.EXTRA_PHOTO_URL, photo);
        }
        shadow.receiveResult(request, token != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        idle();
        // null when the activity launched nothing after handling the result, as in the cancel and
        // error cases.
        return shadow.getNextStartedActivity();
    }

    @Test
    public void signedInRegisteredUserGoesStraightToMain() {
        // With a Firebase user already signed in and a registered client in place, just starting
        // the activity must reach MainActivity without any button press.
        FirebaseAuth.getInstance().signInAnonymously();
        idle();
        TestSupport.registeredUser("CL00001", "Ana");
        AuthActivity activity = start();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void knownClientWithCompleteProfileOpensMain() {
        TestSupport.seed("clientes/CL00042", map("email", "ana@velox.ec", "fullName", "Ana Pérez",
                "phone", "0991234567", "photoURL", "https://img/ana.jpg", "profileComplete", true));
        AuthActivity activity = start();
        // The Google name and photo differ from the stored ones; the saved preferences must take
        // the stored client's values ("Ana Pérez").
        Intent next = signIn(activity, "ana@velox.ec", "Ana G.", "https://g/ana.png");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        SharedPreferences p = prefs("VeloxPrefs");
        assertEquals("CL00042", p.getString("user_id", null));
        assertEquals("Ana Pérez", p.getString("full_name", null));
        assertEquals("0991234567", p.getString("phone", null));
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), p.getString("firebase_uid", null));
        assertTrue(p.getBoolean("is_registered", false));
    }

    @Test
    public void knownClientWithoutCompleteProfileGoesToRegistration() {
        // Without profileComplete and phone, the same client must be sent to registration instead.
        TestSupport.seed("clientes/CL00042", map("email", "ana@velox.ec", "fullName", "Ana Pérez",
                "photoURL", "https://img/ana.jpg"));
        AuthActivity activity = start();
        Intent next = signIn(activity, "ana@velox.ec", "Ana G.", "https://g/ana.png");
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("from_auth", false));
        // The extra carries the stored fullName and photoURL, not the Google account's "Ana G."
        // and its photo.
        assertEquals("Ana Pérez", next.getStringExtra("google_name"));
        assertEquals("https://img/ana.jpg", next.getStringExtra("google_photo"));
        assertEquals("CL00042", prefs("VeloxPrefs").getString("user_id", null));
        // The default is true, so the test passes only if is_registered was written explicitly as
        // false.
        assertFalse(prefs("VeloxPrefs").getBoolean("is_registered", true));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newClientsGetSequentialIdsAndGoToRegistration() {
        // Each pass uses a fresh activity. Starting from reset backends, the ids come out as
        // CL00001 and then CL00002; the "CL0000" + n form holds only for n below 10.
        for (int n = 1; n <= 2; n++) {
            String email = "nuevo" + n + "@velox.ec";
            Intent next = signIn(start(), email, "Nuevo Cliente", null);
            assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(next.getBooleanExtra("from_auth", false));
            assertEquals("Nuevo Cliente", next.getStringExtra("google_name"));
            SharedPreferences p = prefs("VeloxPrefs");
            assertEquals("CL0000" + n, p.getString("user_id", null));
            assertEquals(email, p.getString("email", null));
            assertEquals("Nuevo Cliente", p.getString("full_name", null));
            assertFalse(p.getBoolean("is_registered", true));
        }
        // The counter is kept for the next new client.
        var counter = FirebaseFirestore.getInstance().collection("contadores").document("clientes").get();
        idle();
        // After two new clients the counter holds 2, the number of the last id issued.
        assertEquals(2L, (long) counter.getResult().getLong("valor"));
    }

    @Test
    public void cancelledOrFailedSignInShowsToastAndKeepsButtonUsable() {
        AuthActivity activity = start();
        // A null email means a cancelled sign-in, so no activity is started.
        assertNull(signIn(activity, null, null, null));
        assertEquals("Inicio de sesión cancelado", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.sign_in_button).isEnabled());

        // Firebase refuses the account's token.
        assertNull(signIn(activity, "no-es-un-jwt", "ana@velox.ec", "Ana", null));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error de autenticación"));
        assertTrue(activity.findViewById(R.id.sign_in_button).isEnabled());
        // After the rejected token, the activity must stay open and no Firebase user may remain
        // signed in.
        assertFalse(activity.isFinishing());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }
}
