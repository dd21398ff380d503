/*
 * Besides upload failures, this class is the failure listener of the download-URL lookup, so both
 * failures show the same photo-upload message and free the button the same way.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.example.velox.RegisterActivity;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failure listener of the registration's photo upload: the registration stops with a message and
 * the register button can be pressed again.
 */
public final class StorageUploadFailureListenerAdapter implements OnFailureListener {
    public final RegisterActivity activity;

    public StorageUploadFailureListenerAdapter(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception e) {
        Log.e(activity.tag, "Photo upload failed", e);
        // Duration 1 is Toast.LENGTH_LONG. A null exception message is shown as the text "null",
        // because of string concatenation.
        Toast.makeText(activity, "Error al subir la foto: " + e.getMessage(), 1).show();
        activity.binding.registerButton.setEnabled(true);
    }
}
