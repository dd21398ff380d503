/*
 * Gives LoginActivity typed fields for its six views instead of repeated lookups; the constructor
 * only assigns, so each view is as the caller passed it.
 */
package unnamed;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of the login screen (layout activity_login), found and checked by LoginActivity.onCreate.
 */
public final class LoginBinding {
    public final NestedScrollView root;
    /**
     * LoginFailureListener kind 2 enables this button again after a failed sign-in.
     */
    public final MaterialButton btnLogin;
    public final MaterialButton btnRecover;
    public final MaterialButton btnRegister;
    public final TextInputEditText etEmail;
    public final TextInputEditText etPassword;

    /**
     * Three parameters are MaterialButtons and two are TextInputEditTexts, so swapped neighbours
     * are not caught by type checks.
     */
    public LoginBinding(NestedScrollView root, MaterialButton btnLogin, MaterialButton btnRecover,
            MaterialButton btnRegister, TextInputEditText etEmail, TextInputEditText etPassword) {
        this.root = root;
        this.btnLogin = btnLogin;
        this.btnRecover = btnRecover;
        this.btnRegister = btnRegister;
        this.etEmail = etEmail;
        this.etPassword = etPassword;
    }
}
