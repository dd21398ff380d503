/*
 * Handles the result of a user lookup after sign-in. With no matching document, it passes the uid,
 * email, name and photo to registerAuthUser. Otherwise it saves the first document's fields to
 * preferences through storeClient and opens either the main screen or registration. The five
 * constructor values are captured once and read only when invoke runs.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.example.velox.AuthActivity;
import com.example.velox.MainActivity;
import com.example.velox.RegisterActivity;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import kotlin.Unit;

public final class AuthSnapshotCallback implements Callback {
    public final AuthActivity activity;
    public final String uid;
    public final String email;
    public final String displayName;
    public final String photoUrl;

    public AuthSnapshotCallback(AuthActivity authActivity, String uid, String email, String displayName, String photoUrl) {
        this.activity = authActivity;
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    @Override
    public final Object invoke(Object obj) {
        QuerySnapshot querySnapshot = (QuerySnapshot) obj;
        // A null snapshot is treated like an empty one, so it also takes the new-user path. The
        // activity is not finished on that path here.
        if (querySnapshot == null || querySnapshot.isEmpty()) {
            AuthActivity authActivity = this.activity;
            AuthRegistrationContinuationKt.registerAuthUser(authActivity, this.uid, this.email, this.displayName, this.photoUrl);
        } else {
            // Only the first matching document is used; any others in the snapshot are ignored.
            DocumentSnapshot document = querySnapshot.getDocuments().get(0);
            // storeClient runs before startActivity so the next screen already reads the saved
            // user, and its return value picks the destination.
            boolean profileComplete = storeClient(this.activity, document, this.uid);
            if (profileComplete) {
                this.activity.startActivity(new Intent(this.activity, MainActivity.class));
            } else {
                Intent intent = new Intent(this.activity, RegisterActivity.class);
                intent.putExtra("from_auth", true);
                // The name and photo come from the stored document, not from the sign-in values
                // captured in the constructor, so missing fields arrive as null extras.
                intent.putExtra("google_name", document.getString("fullName"));
                intent.putExtra("google_photo", document.getString("photoURL"));
                this.activity.startActivity(intent);
            }
            // Finishing after either start removes the auth screen from the back stack.
            this.activity.finish();
        }
        return Unit.INSTANCE;
    }

    /**
     * Stores the client record in VeloxPrefs as the signed-in user (the login screen stores it
     * the same way) and tells whether its profile is complete.
     */
    public static boolean storeClient(Context context, DocumentSnapshot document, String uid) {
        // Mode 0 is Context.MODE_PRIVATE. A null from getString makes putString remove that key,
        // so fields absent from the document are dropped rather than left from an earlier user.
        SharedPreferences.Editor edit = context.getSharedPreferences("VeloxPrefs", 0).edit();
        Boolean bool = document.getBoolean("profileComplete");
        // A missing or null profileComplete counts as incomplete, which routes to registration.
        boolean profileComplete = bool != null ? bool.booleanValue() : false;
        edit.putString("user_id", document.getId());
        edit.putString("firebase_uid", uid);
        edit.putString("email", document.getString("email"));
        edit.putString("full_name", document.getString("fullName"));
        edit.putString("id_number", document.getString("idNumber"));
        edit.putString("phone", document.getString("phone"));
        edit.putString("birth_date", document.getString("birthDate"));
        edit.putString("business_name", document.getString("businessName"));
        edit.putString("address", document.getString("address"));
        edit.putString("photo_url", document.getString("photoURL"));
        edit.putBoolean("is_registered", profileComplete);
        // apply updates the in-memory prefs at once, so an activity started next already sees
        // these values.
        edit.apply();
        return profileComplete;
    }
}
