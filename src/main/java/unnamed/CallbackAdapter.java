/*
 * Turns one callback argument into a result, choosing the branch by the `kind` fixed at
 * construction and casting `target` to the type that branch expects. If the kind and the target
 * type do not match, the cast throws ClassCastException. Kinds 0 and 1 turn collection elements
 * and map entries into text. Kind 2 continues a sign-in by querying the "clientes" collection by
 * email and chaining success and failure listeners. Kind 4 fills a driver panel from a document
 * snapshot. The remaining kinds log, show a toast, forward an index, or call an action handler.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.example.velox.AuthActivity;
import com.example.velox.LoginActivity;
import com.example.velox.R;
import com.example.velox.RegisterActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.squareup.picasso.Picasso;

import java.util.Map;

import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.collections.AbstractMap;

public final class CallbackAdapter implements Callback {
    public final int kind;
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                // The comparison is by identity, not equals, so only the container itself prints
                // the marker; a list that contains itself prints "(this Collection)" instead of
                // recursing into its own toString.
                return value == (AbstractCollection) target ? "(this Collection)" : String.valueOf(value);
            case 1: {
                AbstractMap map = (AbstractMap) target;
                Map.Entry entry = (Map.Entry) value;
                StringBuilder builder = new StringBuilder();
                Object key = entry.getKey();
                // Key and value are each checked against the map by identity; for example, an
                // entry with key "a" whose value is the map itself yields "a=(this Map)".
                builder.append(key == map ? "(this Map)" : String.valueOf(key)).append('=');
                Object entryValue = entry.getValue();
                return builder.append(entryValue != map ? String.valueOf(entryValue) : "(this Map)").toString();
            }
            case 2: {
                AuthActivity activity = (AuthActivity) target;
                AuthResult result = (AuthResult) value;
                FirebaseUser user = result.getUser();
                // A user without an email is skipped: no query runs and no listener is attached,
                // but Unit is still returned.
                if (user != null && user.getEmail() != null) {
                    String uid = user.getUid();
                    String email = user.getEmail();
                    String displayName = user.getDisplayName();
                    Uri photoUrl = user.getPhotoUrl();
                    String photo = photoUrl != null ? photoUrl.toString() : null;
                    // The lookup matches on email, not uid; the uid, name and photo are captured
                    // now because the query result arrives later, on another callback.
                    Task task = activity.firestore.collection("clientes").whereEqualTo("email", email).get();
                    AuthSnapshotCallback lookup = new AuthSnapshotCallback(activity, uid, email, displayName, photo);
                    // Success is routed through the kind-1 listener adapter wrapping the lookup;
                    // failure goes to the kind-1 failure listener on the same activity.
                    task.addOnSuccessListener(new ListenerAdapter(lookup, 1))
                            .addOnFailureListener(new TaskFailureListener(activity, 1));
                }
                return Unit.INSTANCE;
            }
            case 3: {
                LoginActivity activity = (LoginActivity) target;
                Log.d(activity.tag, "Anonymous auth success");
                return Unit.INSTANCE;
            }
            case 4: {
                OrderPanelBinding binding = (OrderPanelBinding) target;
                DocumentSnapshot snapshot = (DocumentSnapshot) value;
                // If the document does not exist, the binding is left untouched.
                if (snapshot.exists()) {
                    String fullName = snapshot.getString("fullName");
                    // A missing fullName falls back to "Conductor".
                    binding.driverName.setText(fullName == null ? "Conductor" : fullName);
                    StringBuilder builder = new StringBuilder();
                    String vehicle = snapshot.getString("vehicle");
                    // Missing vehicle or plate become empty strings around the bullet; for
                    // example, a null vehicle with plate "ABC" shows " • ABC".
                    builder.append(vehicle == null ? "" : vehicle).append(" \u2022 ");
                    String plate = snapshot.getString("plate");
                    binding.vehicleInfo.setText(builder.append(plate == null ? "" : plate).toString());
                    Object photoUrls = snapshot.get("photoUrls");
                    // photoUrls is used only when it is a Map; any other type, or absence, leaves
                    // profileUrl empty.
                    Map urls = photoUrls instanceof Map ? (Map) photoUrls : null;
                    String profileUrl = "";
                    if (urls != null) {
                        Object profile = urls.get("profile");
                        if (profile != null) {
                            String text = profile.toString();
                            if (text != null) {
                                profileUrl = text;
                            }
                        }
                    }
                    // An image load starts only for a non-empty URL, so the view keeps its
                    // previous image otherwise; the placeholder shows while loading.
                    if (profileUrl.length() > 0) {
                        Picasso.get().load(profileUrl).placeholder(R.drawable.velox_envios).into(binding.profilePhoto);
                    }
                }
                return Unit.INSTANCE;
            }
            case 5:
                // The argument must be an Integer, and the action's result is returned unchanged.
                return ((IndexedAction) target).apply((Integer) value);
            case 6: {
                Context context = (Context) target;
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, "Pedido marcado como CANCELADO", 0).show();
                return Unit.INSTANCE;
            }
            case 7: {
                RegisterActivity activity = (RegisterActivity) target;
                Log.d(activity.tag, "Anonymous Auth Success");
                return Unit.INSTANCE;
            }
            default:
                // Every kind outside 0–7 treats the target as a no-argument action handler.
                return ((ActionHandler) target).invoke();
        }
    }
}
