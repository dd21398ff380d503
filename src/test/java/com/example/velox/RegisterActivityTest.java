/*
 * Robolectric tests of RegisterActivity through two sign-up routes: a new user with no id who
 * picks a gallery photo, and a Google user whose id, email and photo URL are already in prefs.
 * Helpers fill the seven form fields in a fixed order and find the Compose legal overlay on the
 * window's decor view. They press its buttons through semantics actions and poll the main looper
 * until a condition holds, since photo work finishes off the main thread. Each test then checks
 * the stored client document and prefs and signs in again with the typed password.
 */
package com.example.velox;

import static com.example.velox.TestSupport.idle;
import static com.example.velox.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import kotlin.jvm.functions.Function0;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    @Before
    public void setUp() {
        TestSupport.resetBackends();
        // Both preference files are cleared so nothing stored by an earlier test, such as a user
        // id, carries over.
        prefs("VeloxPrefs").edit().clear().commit();
        prefs("VeloxLegal").edit().clear().commit();
    }

    private static RegisterActivity start(Intent intent) {
        // setup runs create, start and resume; idle then drains what those steps posted.
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static byte[] png() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 1200x600 ARGB bitmap compressed to PNG at full quality; the supplier calls this for
        // every read, so each stream starts fresh.
        Bitmap.createBitmap(1200, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    /** Picks a 1200x600 picture from the gallery as the profile photo through the screen's picker. */
    private static void pickPhoto(RegisterActivity activity) {
        Uri picked = Uri.parse("content://com.example.gallery/images/7");
        // The resolver serves the PNG for this gallery URI, so the screen's read of the picked
        // image gets real bytes.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(png()));
        activity.findViewById(R.id.iv_photo).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        // Returns RESULT_OK with the picked URI as the gallery result, then idles so the screen
        // handles it.
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().setData(picked));
        idle();
    }

    /**
     * values must hold seven strings in the order of ids; fewer throws
     * ArrayIndexOutOfBoundsException.
     */
    private static void fill(RegisterActivity activity, String... values) {
        int[] ids = {R.id.et_first_name, R.id.et_last_name, R.id.et_register_email, R.id.et_phone,
                R.id.et_register_password, R.id.et_birth_date, R.id.et_country};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(values[i]);
        }
    }

    private static void fillAll(RegisterActivity activity) {
        fill(activity, "Ana", "Pérez", "ana@velox.ec", "0991234567", "secreto1", "01/02/1990", "Ecuador");
    }

    /** The legal overlay's root, or null when none is shown. */
    private static ComposeView overlay(RegisterActivity activity) {
        // Only direct children of the decor view are searched, and the first ComposeView found is
        // taken as the overlay.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof ComposeView) {
                return (ComposeView) decor.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps the overlay's button labelled label, then runs what the tap posted. */
    private static void tapLegal(RegisterActivity activity, String label) {
        pressLegal(activity, label);
        idle();
    }

    /** Taps the overlay's button labelled label (a merged semantics node with that text). */
    @SuppressWarnings("unchecked")
    private static void pressLegal(RegisterActivity activity, String label) {
        ComposeView overlay = overlay(activity);
        assertNotNull("legal text not shown", overlay);
        // The ComposeView's first child is the Compose root, whose semantics tree is searched from
        // its root node.
        SemanticsNode button = find(((RootForTest) overlay.getChildAt(0)).getSemanticsOwner().getRootSemanticsNode(), label);
        // Invoking the OnClick action runs the button's handler without a touch event; what it
        // posts runs only when the caller idles, which tapLegal does and pressLegal does not.
        assertNotNull(label, button);
        ((AccessibilityAction<Function0<Boolean>>) button.getConfig().get(SemanticsActions.INSTANCE.getOnClick()))
                .getAction().invoke();
    }

    private static SemanticsNode find(SemanticsNode node, String label) {
        SemanticsConfiguration config = node.getConfig();
        // Only nodes that are both clickable and carry text can match, each entry of the text list
        // is compared exactly, and the depth-first search returns the first match.
        if (config.contains(SemanticsActions.INSTANCE.getOnClick()) && config.contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString text : (List<AnnotatedString>) config.get(SemanticsProperties.INSTANCE.getText())) {
                if (text.getText().equals(label)) {
                    return node;
                }
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Idles the main looper, moving the clock on, until done holds (the photo is resized on a
     * background thread, and Picasso hands a loaded photo on after a delay).
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives up after ten seconds of wall time; each turn moves the looper clock 10 ms and
        // sleeps 10 ms so background threads can progress.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // Checked once more after the loop so a timeout fails with a message.
        assertTrue("timed out", done.getAsBoolean());
    }

    private static Map<String, Object> client(String id) {
        Task<DocumentSnapshot> task = FirebaseFirestore.getInstance().collection("clientes").document(id).get();
        idle();
        // getData() gives null when the document does not exist, which the failed-upload check
        // relies on.
        return task.getResult().getData();
    }

    @Test
    public void newUserRegistersAndOpensMain() throws Exception {
        // Started by MainActivity: no id yet, nobody signed in.
        RegisterActivity activity = start(new Intent());
        // A Firebase user exists after start although none did before, so the screen signs one in
        // on its own.
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        pickPhoto(activity);
        fillAll(activity);
        View button = activity.findViewById(R.id.register_button);
        button.performClick();
        idle();
        // The button stays disabled while the legal overlay waits for an answer.
        assertFalse(button.isEnabled());
        tapLegal(activity, "Aceptar");
        assertNull(overlay(activity));
        waitFor(activity::isFinishing);

        // The first id taken is CL00001, and the photo's storage path is built from it.
        Map<String, Object> doc = client("CL00001");
        assertNotNull(doc);
        assertEquals("ana@velox.ec", doc.get("email"));
        assertEquals("0991234567", doc.get("phone"));
        assertEquals("Ana Pérez", doc.get("fullName"));
        assertEquals("01/02/1990", doc.get("birthDate"));
        assertEquals(true, doc.get("profileComplete"));
        String photoUrl = (String) doc.get("photoURL");
        assertTrue(photoUrl, photoUrl.endsWith("client_photos/CL00001/profile.jpg"));

        SharedPreferences p = prefs("VeloxPrefs");
        assertEquals("CL00001", p.getString("user_id", null));
        assertEquals("Ana Pérez", p.getString("full_name", null));
        assertEquals(photoUrl, p.getString("photo_url", null));
        assertTrue(p.getBoolean("is_registered", false));
        // profile_photo holds a local path, and the file it names must exist.
        assertTrue(new File(p.getString("profile_photo", "")).isFile());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The account LoginActivity signs in with exists.
        FirebaseAuth.getInstance().signOut();
        // Signing in with the typed email and password proves the account was created with them.
        Task<?> login = FirebaseAuth.getInstance().signInWithEmailAndPassword("ana@velox.ec", "secreto1");
        idle();
        assertTrue(login.isSuccessful());

        // A new user who leaves while the id is being taken keeps no id.
        FirebaseAuth.getInstance().signOut();
        p.edit().remove("user_id").commit();
        // This second run is destroyed after Aceptar is pressed but before idle, so the id request
        // is still in flight.
        ActivityController<RegisterActivity> left = Robolectric.buildActivity(RegisterActivity.class, new Intent()).setup();
        idle();
        fillAll(left.get());
        left.get().findViewById(R.id.register_button).performClick();
        idle();
        pressLegal(left.get(), "Aceptar");
        left.destroy();
        idle();
        Task<DocumentSnapshot> counter = FirebaseFirestore.getInstance().collection("contadores").document("clientes").get();
        idle();
        // The counter still reached 2, one for each run, yet no user_id is stored for the
        // abandoned one.
        assertEquals(Long.valueOf(2), counter.getResult().getLong("valor"));
        assertNull(p.getString("user_id", null));
    }

    @Test
    public void googleUserRegistersAfterMissingFieldDeclinedLegalOrFailedUploadAndLogsInByEmail() throws Exception {
        // From Google sign-in: the id, email and Google photo are in prefs, the name comes prefilled.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(
                TestSupport.idToken("ana@velox.ec", "Ana María Pérez"), null));
        idle();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // A local HTTP server on a free port serves the PNG and counts each download.
        HttpServer google = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        int[] downloads = {0};
        google.createContext("/ana.png", exchange -> {
            downloads[0]++;
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(png());
            exchange.close();
        });
        google.start();
        String photo = "http://127.0.0.1:" + google.getAddress().getPort() + "/ana.png";
        // The id CL00009, the email and the photo URL are stored before start, and the Intent
        // marks the start as from_auth with the Google name and photo.
        prefs("VeloxPrefs").edit().putString("user_id", "CL00009").putString("email", "ana@velox.ec")
                .putString("photo_url", photo).commit();
        RegisterActivity activity = start(new Intent().putExtra("from_auth", true)
                .putExtra("google_name", "Ana María Pérez").putExtra("google_photo", photo));
        ImageView shown = activity.findViewById(R.id.iv_photo);
        waitFor(() -> shown.getDrawable() != null);
        // The Google name is split at its first space: Ana becomes the first name and María Pérez
        // the last.
        assertEquals("Ana", ((EditText) activity.findViewById(R.id.et_first_name)).getText().toString());
        assertEquals("María Pérez", ((EditText) activity.findViewById(R.id.et_last_name)).getText().toString());
        assertEquals("ana@velox.ec", ((EditText) activity.findViewById(R.id.et_register_email)).getText().toString());
        View button = activity.findViewById(R.id.register_button);

        // An empty country leaves one field blank, so the screen refuses before showing the legal
        // text and keeps the button enabled.
        fill(activity, "Ana", "Pérez", "ana@velox.ec", "0991234567", "secreto1", "01/02/1990", "");
        button.performClick();
        idle();
        assertEquals("Completa todos los campos", ShadowToast.getTextOfLatestToast());
        assertNull(overlay(activity));
        assertTrue(button.isEnabled());

        fillAll(activity);
        button.performClick();
        idle();
        // Rechazar closes the overlay with a toast and enables the button again.
        tapLegal(activity, "Rechazar");
        assertEquals("Debes aceptar los Términos y Condiciones para registrarte", ShadowToast.getTextOfLatestToast());
        assertNull(overlay(activity));
        assertTrue(button.isEnabled());

        // With uploads failing, Aceptar ends in an error toast, with no client document and no
        // registered flag, and the screen stays open.
        FirebaseStorage.failUploads = true;
        button.performClick();
        idle();
        tapLegal(activity, "Aceptar");
        waitFor(button::isEnabled);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error al subir la foto"));
        assertNull(client("CL00009"));
        assertFalse(prefs("VeloxPrefs").getBoolean("is_registered", false));
        assertFalse(activity.isFinishing());
        // One download shows the photo, one is the failed upload's.
        assertEquals(2, downloads[0]);

        // The legal text, once accepted, is not asked again.
        FirebaseStorage.failUploads = false;
        button.performClick();
        // No tap and no idle here: waitFor drives the looper until the screen finishes.
        waitFor(activity::isFinishing);
        google.stop(0);
        assertEquals(true, client("CL00009").get("profileComplete"));

        // Signed out, the form's password logs in as the same user.
        FirebaseAuth.getInstance().signOut();
        // Prefs are cleared so the user_id checked below must come back through the login.
        prefs("VeloxPrefs").edit().clear().commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        ((EditText) login.findViewById(R.id.et_email)).setText("ana@velox.ec");
        ((EditText) login.findViewById(R.id.et_password)).setText("otra-clave");
        login.findViewById(R.id.btn_login).performClick();
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error al iniciar sesión"));
        ((EditText) login.findViewById(R.id.et_password)).setText("secreto1");
        login.findViewById(R.id.btn_login).performClick();
        idle();
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The password login reaches the same Firebase user as the Google sign-in, and user_id
        // comes back as CL00009.
        assertEquals(uid, FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertEquals("CL00009", prefs("VeloxPrefs").getString("user_id", null));
    }
}
