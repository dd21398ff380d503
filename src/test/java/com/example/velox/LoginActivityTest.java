/*
 * Covers the login screen's routes: a signed-in registered user goes straight to MainActivity,
 * anyone else sees the screen with an anonymous session, and the screen also offers email and
 * password login, recovery by phone and registration. setUp clears the VeloxPrefs preferences.
 * Each test seeds clients and accounts, starts the screen and idles after every action before
 * checking three things: the intent the activity started, the latest toast, and what was written
 * to VeloxPrefs.
 */
package com.example.velox;

import static com.example.velox.TestSupport.idle;
import static com.example.velox.TestSupport.map;
import static com.example.velox.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * The default FirebaseAuth instance, which the activity also uses, so sign-ins done here are
     * visible to the screen.
     */
    private final FirebaseAuth auth = FirebaseAuth.getInstance();

    @Before
    public void setUp() {
        TestSupport.resetBackends();
        prefs("VeloxPrefs").edit().clear().commit();
    }

    /**
     * Idles after setup so that auth checks and any redirect have run before assertions.
     */
    private static LoginActivity start() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only the next
     * activity started.
     */
    private static void assertOpened(LoginActivity activity, Class<?> target) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(target.getName(), next.getComponent().getClassName());
    }

    /** A client with the fields the readers of clientes read, and an email/password account. */
    private void seedClient(String id, String email, String phone) {
        // The phone value is what the recovery lookup matches against.
        TestSupport.seed("clientes/" + id, map("email", email, "fullName", "Ana Pérez", "phone", phone,
                "photoURL", "https://img/ana.jpg", "profileComplete", true));
        // Creating the account signs it in, so it is signed out again; the test then starts with
        // an account but no session.
        auth.createUserWithEmailAndPassword(email, "secreto1");
        auth.signOut();
        idle();
    }

    /**
     * Checks the keys the rest of the app reads about the logged-in client.
     */
    private static void assertClientStored(String id) {
        SharedPreferences p = prefs("VeloxPrefs");
        assertEquals(id, p.getString("user_id", null));
        assertEquals("Ana Pérez", p.getString("full_name", null));
        assertEquals("https://img/ana.jpg", p.getString("photo_url", null));
        assertTrue(p.getBoolean("is_registered", false));
        // The CRM badge counts all messages, as the inbox does.
        assertFalse(p.contains("last_login_time"));
    }

    @Test
    public void signedInRegisteredUserGoesStraightToMain() {
        // An anonymous session together with the registered flag is enough to skip the screen.
        auth.signInAnonymously();
        idle();
        TestSupport.registeredUser("CL00001", "Ana");
        LoginActivity activity = start();
        assertOpened(activity, MainActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void screenShowsAndOpensAnonymousSessionWhenNobodySignedIn() {
        // Registered on this device but signed out: the screen stays.
        TestSupport.registeredUser("CL00001", "Ana");
        LoginActivity activity = start();
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(activity.findViewById(R.id.btn_login));
        // With nobody signed in, the screen opened an anonymous session, which has no email.
        FirebaseUser user = auth.getCurrentUser();
        assertNotNull(user);
        assertNull(user.getEmail());

        // Signed in but not registered: the screen stays and keeps the session.
        prefs("VeloxPrefs").edit().putBoolean("is_registered", false).commit();
        // Starting again with the session still active keeps the same uid rather than opening a
        // new one.
        LoginActivity again = start();
        assertFalse(again.isFinishing());
        assertEquals(user.getUid(), auth.getCurrentUser().getUid());
    }

    @Test
    public void emailLoginStoresClientAndOpensMain() {
        seedClient("CL00007", "ana@velox.ec", "0991234567");
        LoginActivity activity = start();
        ((EditText) activity.findViewById(R.id.et_email)).setText("  ana@velox.ec ");
        ((EditText) activity.findViewById(R.id.et_password)).setText("secreto1");
        View button = activity.findViewById(R.id.btn_login);
        button.performClick();
        // The button is disabled as soon as it is clicked, before the request completes.
        assertFalse(button.isEnabled());
        idle();
        assertClientStored("CL00007");
        assertEquals("ana@velox.ec", auth.getCurrentUser().getEmail());
        assertOpened(activity, MainActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emailLoginErrors() {
        seedClient("CL00007", "ana@velox.ec", "0991234567");
        auth.createUserWithEmailAndPassword("sinperfil@velox.ec", "secreto1");
        auth.signOut();
        LoginActivity activity = start();
        EditText email = activity.findViewById(R.id.et_email);
        EditText password = activity.findViewById(R.id.et_password);
        View button = activity.findViewById(R.id.btn_login);

        // An email of only spaces counts as empty; after every error below the button is enabled
        // again.
        email.setText("   ");
        password.setText("secreto1");
        button.performClick();
        idle();
        assertEquals("Completa todos los campos", ShadowToast.getTextOfLatestToast());
        assertTrue(button.isEnabled());

        email.setText("ana@velox.ec");
        // A wrong password gives a toast that starts with a fixed prefix; the rest of the text is
        // not checked.
        password.setText("equivocada");
        button.performClick();
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error al iniciar sesión"));
        assertTrue(button.isEnabled());

        // An account without a client record is not let in.
        email.setText("sinperfil@velox.ec");
        password.setText("secreto1");
        button.performClick();
        idle();
        assertEquals("No se encontró el perfil de cliente de este correo", ShadowToast.getTextOfLatestToast());
        assertTrue(button.isEnabled());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // user_id is read with an empty default, so an empty result means nothing was stored.
        assertEquals("", prefs("VeloxPrefs").getString("user_id", ""));
    }

    private static void recover(LoginActivity activity, String phone) {
        activity.findViewById(R.id.btn_recover).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText(phone);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void recoveryByPhone() {
        seedClient("CL00003", "ana@velox.ec", "0991234567");
        LoginActivity activity = start();

        // An unknown phone gives a toast and opens nothing.
        recover(activity, "0990000000");
        assertEquals("No se encontró ninguna cuenta con ese teléfono", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Without a session (the anonymous one is gone) the lookup opens one first.
        auth.signOut();
        // The spaces around the phone are trimmed before the lookup.
        recover(activity, " 0991234567 ");
        assertClientStored("CL00003");
        assertOpened(activity, MainActivity.class);
    }

    @Test
    public void registerOpensGoogleSignIn() {
        // The register button only starts AuthActivity.
        LoginActivity activity = start();
        activity.findViewById(R.id.btn_register).performClick();
        assertOpened(activity, AuthActivity.class);
    }
}
