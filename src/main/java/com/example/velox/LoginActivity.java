/*
 * Either forwards a signed-in, registered user to MainActivity or builds the login form by hand
 * from activity_login. Once every required view is found, each of the three buttons gets a
 * LoginClickHandler. If no Firebase user exists yet, an anonymous sign-in starts, and its outcome
 * goes to CallbackAdapter or LoginFailureListener. lookupClientByPhone queries clientes by phone
 * and hands the result to PhoneLookupListener.
 */
package com.example.velox;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.core.widget.NestedScrollView;

import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import unnamed.CallbackAdapter;
import unnamed.ErrorReporter;
import unnamed.ListenerAdapter;
import unnamed.LoginBinding;
import unnamed.LoginClickHandler;
import unnamed.LoginFailureListener;
import unnamed.PhoneLookupListener;
import unnamed.ViewBinder;

/**
 * Control Principal de Acceso al Sistema (Guardia de Seguridad).
 */
@StabilityInferred(parameters = 0)
public final class LoginActivity extends AppCompatActivity {
    public LoginBinding binding;
    public final String tag;
    public final FirebaseAuth auth;
    public final FirebaseFirestore firestore;

    public LoginActivity() {
        tag = "LoginActivity";
        this.auth = FirebaseAuth.getInstance();
        firestore = FirebaseFirestore.getInstance();
    }

    /**
     * Busca al cliente en la colección 'clientes' usando el número de teléfono.
     */
    public final void lookupClientByPhone(String phoneStr) {
        // This is an equality match on the phone field, so the string must be stored in exactly
        // the same format. Zero, one or several matching documents all reach the success listener;
        // query errors go to LoginFailureListener.
        Task task = firestore.collection("clientes").whereEqualTo("phone", phoneStr).get();
        PhoneLookupListener onFound = new PhoneLookupListener(this, phoneStr, 0);
        task.addOnSuccessListener(new ListenerAdapter(onFound, 9)).addOnFailureListener(new LoginFailureListener(this, 0));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseAuth auth = this.auth;
        // Un usuario ya registrado pasa directamente a la pantalla principal
        if (auth.getCurrentUser() != null) {
            SharedPreferences prefs = getSharedPreferences("VeloxPrefs", 0);
            String userId = prefs.getString("user_id", "");
            boolean isRegistered = prefs.getBoolean("is_registered", false);
            // A null or empty user_id, or is_registered false, keeps the user here even with a
            // Firebase session. That existing session is then not replaced by the anonymous
            // sign-in below.
            if (userId != null && userId.length() != 0 && isRegistered) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
                return;
            }
        }
        // Inflated without a parent so that the layout root itself can become the content view.
        View view = getLayoutInflater().inflate(R.layout.activity_login, null, false);
        // missingId always holds the id being checked next, so a failed lookup reports that view.
        // For example, if btn_register is absent, the message names btn_register and no content
        // view is set.
        int missingId = R.id.btn_login;
        MaterialButton btnLogin = (MaterialButton) ViewBinder.findChildViewById(R.id.btn_login, view);
        if (btnLogin != null) {
            missingId = R.id.btn_recover;
            MaterialButton btnRecover = (MaterialButton) ViewBinder.findChildViewById(R.id.btn_recover, view);
            if (btnRecover != null) {
                missingId = R.id.btn_register;
                MaterialButton btnRegister = (MaterialButton) ViewBinder.findChildViewById(R.id.btn_register, view);
                if (btnRegister != null) {
                    missingId = R.id.et_email;
                    TextInputEditText etEmail = (TextInputEditText) ViewBinder.findChildViewById(R.id.et_email, view);
                    if (etEmail != null) {
                        missingId = R.id.et_password;
                        TextInputEditText etPassword = (TextInputEditText) ViewBinder.findChildViewById(R.id.et_password, view);
                        if (etPassword != null) {
                            missingId = R.id.til_email;
                            // The two TextInputLayouts only have to exist; they are not kept in
                            // the binding.
                            if ((TextInputLayout) ViewBinder.findChildViewById(R.id.til_email, view) != null) {
                                missingId = R.id.til_password;
                                if ((TextInputLayout) ViewBinder.findChildViewById(R.id.til_password, view) != null) {
                                    // The layout root has to be a NestedScrollView, otherwise this
                                    // cast throws.
                                    NestedScrollView root = (NestedScrollView) view;
                                    this.binding = new LoginBinding(root, btnLogin, btnRecover, btnRegister, etEmail,
                                            etPassword);
                                    setContentView(root);
                                    ((MaterialButton) binding.btnLogin).setOnClickListener(new LoginClickHandler(this, 0));
                                    ((MaterialButton) binding.btnRecover).setOnClickListener(new LoginClickHandler(this, 1));
                                    ((MaterialButton) binding.btnRegister).setOnClickListener(new LoginClickHandler(this, 2));
                                    // Sin usuario se abre una sesión anónima
                                    if (auth.getCurrentUser() == null) {
                                        Task task = auth.signInAnonymously();
                                        CallbackAdapter onSignedIn = new CallbackAdapter(this, 3);
                                        task.addOnSuccessListener(new ListenerAdapter(onSignedIn, 10)).addOnFailureListener(new LoginFailureListener(this, 1));
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing; getResourceName turns missingId into the
        // full resource name for the message.
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
