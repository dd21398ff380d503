/*
 * Collects a new customer's profile and photo before registration. The constructor gets the
 * Firebase auth and Firestore instances and registers the photo picker. onCreate then inflates the
 * views, fills in name, photo and email from the intent extras and VeloxPrefs, and opens an
 * anonymous session when nobody is signed in. A picked photo is stored as a Uri string in the
 * photo_url preference. resizePhoto later turns such a string, or an http(s) URL, into a scaled
 * JPEG and a local file. The register button passes the whole activity to
 * RegisterSubmitKt.submitRegistration, which does the submission.
 */
package com.example.velox;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import unnamed.CallbackAdapter;
import unnamed.LegalAcceptanceManager;
import unnamed.ListenerAdapter;
import unnamed.RegisterBinding;
import unnamed.RegisterSubmitKt;

/**
 * Registro del cliente: completa el perfil tras Google Sign-In (extras from_auth, google_name,
 * google_photo) o crea uno nuevo cuando MainActivity encuentra un usuario sin registrar.
 */
public final class RegisterActivity extends AppCompatActivity {
    /** The legal document accepted before registering. */
    public static final String LEGAL_DOC = "terminos_condiciones";
    /** Longest side, in pixels, of the uploaded profile photo. */
    private static final int PHOTO_MAX_SIZE = 800;

    /**
     * Assigned in onCreate. The picker callback and the click listeners write through it, so it
     * has to be set before a photo can be picked.
     */
    public RegisterBinding binding;
    public final String tag;
    /**
     * The version handed to LegalAcceptanceManager in onCreate.
     */
    public final String legalVersion;
    public LegalAcceptanceManager legalManager;
    public final FirebaseAuth auth;
    public final FirebaseFirestore firestore;
    public final ActivityResultLauncher<String> photoPicker;

    public RegisterActivity() {
        tag = "RegisterActivity";
        legalVersion = "1.0";
        // Both Firebase instances are fetched once, when the activity is constructed, and reused
        // by every method.
        this.auth = FirebaseAuth.getInstance();
        firestore = FirebaseFirestore.getInstance();
        // The picked photo is kept where RegisterPhotoTask reads it (VeloxPrefs photo_url).
        photoPicker = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
            // A cancelled pick delivers null, which leaves both the stored photo_url and the shown
            // image unchanged.
            if (uri != null) {
                // Mode 0 is MODE_PRIVATE. apply writes to disk in the background, but the new
                // value is readable from the preferences at once.
                getSharedPreferences("VeloxPrefs", 0).edit().putString("photo_url", uri.toString()).apply();
                binding.ivPhoto.setImageURI(uri);
            }
        });
    }

    /** The user the legal acceptance is kept for: the signed-in Firebase user ("" with none). */
    public final String getUserIdentifier() {
        FirebaseUser user = auth.getCurrentUser();
        // An empty string stands for "no user", for example before the anonymous sign-in started
        // in onCreate has finished.
        return user != null ? user.getUid() : "";
    }

    /** Where resizePhoto keeps its result: the local copy MainActivity's drawer header shows. */
    public final File localPhotoFile() {
        return new File(getFilesDir(), "profile_photo.jpg");
    }

    /**
     * Reads the photo (an http(s) URL, or the content:// Uri the picker gives), scales it so
     * its longest side is at most PHOTO_MAX_SIZE and returns it as JPEG, also kept in
     * localPhotoFile(). Null when there is no photo or it cannot be read. Runs off the main thread.
     */
    public final byte[] resizePhoto(String photo) {
        // A null or empty photo string returns early, before any stream or file is opened.
        if (photo == null || photo.isEmpty()) {
            return null;
        }
        try {
            Bitmap bitmap;
            // The try-with-resources closes the input stream even when decoding throws.
            try (InputStream in = openPhoto(photo)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            // decodeStream gives null for data it cannot decode, and that is treated the same as
            // having no photo.
            if (bitmap == null) {
                return null;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Only shrinks, never enlarges. For 1600x1200 the scale is 800/1600 = 0.5, giving
            // 800x600. For 400x300 the scale is min(1, 2) = 1 and the bitmap is kept as it is.
            float scale = Math.min(1f, (float) PHOTO_MAX_SIZE / Math.max(width, height));
            if (scale < 1f) {
                // Math.max(1, …) keeps each side at least one pixel. For example, 4000x2 scales by
                // 0.2 to 800x0.4, which would round to 0 and becomes 1.
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
                        Math.max(1, Math.round(height * scale)), true);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // JPEG at quality 85. Any transparency in the source is lost in this format.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            byte[] bytes = out.toByteArray();
            // Overwrites any earlier copy. If this write fails, the catch below returns null even
            // though the bytes were already encoded.
            try (FileOutputStream file = new FileOutputStream(localPhotoFile())) {
                file.write(bytes);
            }
            return bytes;
        } catch (Exception e) {
            Log.e(tag, "Could not read photo " + photo, e);
            return null;
        }
    }

    private InputStream openPhoto(String photo) throws Exception {
        if (photo.startsWith("http://") || photo.startsWith("https://")) {
            return new URL(photo).openStream();
        }
        return getContentResolver().openInputStream(Uri.parse(photo));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before any view is touched. Every prefill below and both click
        // listeners depend on it.
        binding = RegisterBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        legalManager = new LegalAcceptanceManager(this, legalVersion);

        // From Google sign-in the name is prefilled and the email is the one signed in with.
        String googleName = getIntent().getStringExtra("google_name");
        if (googleName != null && !googleName.trim().isEmpty()) {
            // Splits on the first run of whitespace only. "Ana María López" gives first name "Ana"
            // and last name "María López". A single word leaves the last-name field empty.
            String[] parts = googleName.trim().split("\\s+", 2);
            binding.etFirstName.setText(parts[0]);
            if (parts.length > 1) {
                binding.etLastName.setText(parts[1]);
            }
        }
        // The Google photo, the one registered unless another is picked.
        String googlePhoto = getIntent().getStringExtra("google_photo");
        if (googlePhoto != null && !googlePhoto.isEmpty()) {
            // Picasso loads the image asynchronously, for display only. This step does not store
            // the URL in photo_url.
            Picasso.get().load(googlePhoto).into(binding.ivPhoto);
        }
        SharedPreferences prefs = getSharedPreferences("VeloxPrefs", 0);
        // A missing email key reads as "", so the field is left empty.
        String email = prefs.getString("email", "");
        if (email != null && !email.isEmpty()) {
            binding.etEmail.setText(email);
        }

        // Sin usuario se abre una sesión anónima
        if (auth.getCurrentUser() == null) {
            auth.signInAnonymously().addOnSuccessListener(new ListenerAdapter(new CallbackAdapter(this, 7), 12));
        }
        binding.ivPhoto.setOnClickListener(view -> photoPicker.launch("image/*"));
        binding.registerButton.setOnClickListener(view -> RegisterSubmitKt.submitRegistration(this));
    }
}
