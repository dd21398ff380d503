/*
 * Handles clicks on the login screen, and kind chooses the action: 0 signs in with the typed email
 * and password, 1 opens a dialog that asks for a phone number to recover the account, and any
 * other value opens AuthActivity. The sign-in path reads its fields through activity.binding,
 * which must be set before a click. It hands the sign-in Task's success to PhoneLookupListener,
 * wrapped in ListenerAdapter, and the Task's failure to LoginFailureListener.
 */
package unnamed;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.example.velox.AuthActivity;
import com.example.velox.LoginActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class LoginClickHandler implements android.view.View.OnClickListener
{
    public final int kind;
    public final LoginActivity activity;

    public LoginClickHandler(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        int kind = this.kind;
        LoginActivity activity = this.activity;
        switch (kind) {
            case 0:
                {
                    LoginBinding binding = activity.binding;
                    // binding is read again before each use; a null binding goes to
                    // throwUninitialized, and the throw null after it ends the branch in any case.
                    if (binding == null) {
                        BitmapUtils.throwUninitialized("binding");
                        throw null;
                    }
                    final Editable emailText = ((TextInputEditText)binding.etEmail).getText();
                    // Only the email is trimmed, so a password of " pw " is sent with its spaces.
                    final String email = StringSearch.trim(String.valueOf(emailText)).toString();
                    binding = activity.binding;
                    if (binding == null) {
                        BitmapUtils.throwUninitialized("binding");
                        throw null;
                    }
                    final Editable passwordText = ((TextInputEditText)binding.etPassword).getText();
                    final String password = String.valueOf(passwordText);
                    // An email made only of spaces trims to "" and leads to the toast, as does an
                    // empty password.
                    if (email.length() != 0 && password.length() != 0) {
                        // btnLogin is disabled before the request starts, so further taps on it
                        // cannot send a second sign-in while this one runs.
                        binding = activity.binding;
                        if (binding == null) {
                            BitmapUtils.throwUninitialized("binding");
                            throw null;
                        }
                        ((MaterialButton)binding.btnLogin).setEnabled(false);
                        final Task signInWithEmailAndPassword = activity.auth.signInWithEmailAndPassword(email, password);
                        // The email travels with the success handler; the numbers 1, 11 and 2 pick
                        // behaviour inside those classes.
                        final PhoneLookupListener resultHandler = new PhoneLookupListener(activity, email, 1);
                        final ListenerAdapter onSuccessListener = new ListenerAdapter(resultHandler, 11);
                        final LoginFailureListener onFailureListener = new LoginFailureListener(activity, 2);
                        signInWithEmailAndPassword.addOnSuccessListener(onSuccessListener).addOnFailureListener(onFailureListener);
                    }
                    else {
                        // Duration 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(activity, "Completa todos los campos", 0).show();
                    }
                    break;
                }
            case 1:
                {
                    // Dialog asking for the registered phone number to recover the account
                    final EditText editText = new EditText(activity);
                    editText.setHint("09xx xxx xxx");
                    // Input type 3 is InputType.TYPE_CLASS_PHONE, so the keyboard suits a number
                    // shaped like the hint.
                    editText.setInputType(3);
                    final AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(activity);
                    final DialogParams params = (DialogParams) alertDialogBuilder.params;
                    params.title = "Recuperar Cuenta";
                    params.message = "Ingresa el número de teléfono registrado";
                    params.view = editText;
                    // The positive listener is given the EditText and the activity, so the typed
                    // number is reachable when "Recuperar" is pressed.
                    alertDialogBuilder.setPositiveButton("Recuperar", new LocationTypeListener(editText, activity, 1));
                    alertDialogBuilder.setNegativeButton("Cancelar", null);
                    alertDialogBuilder.show();
                    break;
                }
            default:
                {
                    // Every kind other than 0 or 1 lands here, negative values included.
                    activity.startActivity(new Intent(activity, AuthActivity.class));
                    break;
                }
        }
    }
}
