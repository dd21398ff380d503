/*
 * Decides whether a signed-in, registered user goes straight to MainActivity or sees the sign-in
 * screen, and on that screen sets up Google Sign-In. The Firebase Auth and Firestore handles and
 * the activity-result launcher are all created when the activity is constructed. onCreate inflates
 * the binding and only then calls setupGoogleSignIn, which needs binding.signInButton. Sign-in
 * results arrive through the ResultHandler given to the launcher.
 */
package com.example.velox;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import unnamed.AuthBinding;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.ResultHandler;
import unnamed.ViewClickHandler;

@StabilityInferred(parameters = 0)
public final class AuthActivity extends AppCompatActivity {
    public AuthBinding binding;
    public GoogleSignInClient googleSignInClient;
    public final String tag;
    public final FirebaseAuth auth;
    public final FirebaseFirestore firestore;
    public final ActivityResultLauncher signInLauncher;

    public AuthActivity() {
        tag = "AuthActivity";
        this.auth = FirebaseAuth.getInstance();
        firestore = FirebaseFirestore.getInstance();
        // Registering in the constructor meets the rule that result launchers be registered before
        // the activity starts; a registration made later, such as from a click, would throw.
        signInLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultHandler(this, 1));
    }

    /**
     * Inicializa la configuración de Google Sign-In
     */
    public final void setupGoogleSignIn() {
        String tag = this.tag;
        try {
            // The ID token request uses the web client ID string resource. A failed lookup here,
            // or a call made before binding is inflated, is caught below and shown as a toast
            // instead of crashing.
            String clientId = getString(R.string.default_web_client_id);
            Log.d(tag, "Initializing Google Sign-In with client ID: ".concat(clientId));
            GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(clientId).requestEmail().build();
            this.googleSignInClient = GoogleSignIn.getClient(this, options);
            ((MaterialButton) binding.signInButton).setOnClickListener(new ViewClickHandler(this, 0));
        } catch (Exception e) {
            Log.e(tag, "Fatal error in setupGoogleSignIn", e);
            Toast.makeText(this, "Error de configuraci\u00f3n: " + e.getMessage(), 1).show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Un usuario ya registrado pasa directamente a la pantalla principal
        if (auth.getCurrentUser() != null) {
            // Both preference conditions must hold to skip this screen. For example, a Firebase
            // user whose user_id is empty, or whose is_registered is false, still falls through to
            // the sign-in layout.
            SharedPreferences prefs = getSharedPreferences("VeloxPrefs", 0);
            String userId = prefs.getString("user_id", "");
            boolean isRegistered = prefs.getBoolean("is_registered", false);
            if (userId != null && userId.length() != 0 && isRegistered) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
                return;
            }
        }
        binding = AuthBinding.inflate(getLayoutInflater());
        setContentView((ConstraintLayout) binding.root);
        setupGoogleSignIn();
    }
}
