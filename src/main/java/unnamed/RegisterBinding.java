/*
 * Every form view is looked up once, in the constructor, and held in a final field, so later code
 * reads typed references instead of searching the view tree. Each lookup goes through require,
 * which throws before the constructor returns, so any binding that exists has every field
 * non-null. The layout is inflated with no parent and not attached, so the binding's root still
 * has to be added to a window by its caller.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.example.velox.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of the registration screen (layout activity_register).
 */
public final class RegisterBinding {
    public final NestedScrollView root;
    public final ImageView ivPhoto;
    public final TextInputEditText etFirstName;
    public final TextInputEditText etLastName;
    public final TextInputEditText etEmail;
    public final TextInputEditText etPhone;
    public final TextInputEditText etPassword;
    public final TextInputEditText etBirthDate;
    public final TextInputEditText etCountry;
    public final MaterialButton registerButton;

    private RegisterBinding(View root) {
        // The cast requires the layout's top view to be a NestedScrollView; any other root type
        // throws ClassCastException here, before a single child is looked up.
        this.root = (NestedScrollView) root;
        this.ivPhoto = require(root, R.id.iv_photo);
        this.etFirstName = require(root, R.id.et_first_name);
        this.etLastName = require(root, R.id.et_last_name);
        this.etEmail = require(root, R.id.et_register_email);
        this.etPhone = require(root, R.id.et_phone);
        this.etPassword = require(root, R.id.et_register_password);
        this.etBirthDate = require(root, R.id.et_birth_date);
        this.etCountry = require(root, R.id.et_country);
        this.registerButton = require(root, R.id.register_button);
    }

    /** Inflates activity_register without a parent; a missing view throws, naming its id. */
    public static RegisterBinding inflate(LayoutInflater inflater) {
        return new RegisterBinding(inflater.inflate(R.layout.activity_register, null, false));
    }

    /**
     * findChildViewById searches the whole tree under root. T comes from the assignment target, so
     * a view of an unexpected type fails with ClassCastException at the assignment in the
     * constructor, not here.
     */
    private static <T extends View> T require(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
