/*
 * Stores the accepted version in private SharedPreferences, under a key that joins doc and user
 * identifier with a bar.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

/**
 * Remembers which legal documents a user accepted, and at which version, on this device.
 * Acceptances are kept per document and per Firebase user: recordAcceptance records it for the
 * user signed in now, whose uid is the identifier RegisterActivity passes to hasAccepted.
 */
public final class LegalAcceptanceManager {
    private final SharedPreferences prefs;
    private final String currentVersion;

    public LegalAcceptanceManager(Context context, String currentVersion) {
        this.prefs = context.getSharedPreferences("VeloxLegal", 0);
        this.currentVersion = currentVersion;
    }

    /** True when userIdentifier accepted doc at the current version; an older one must be accepted again. */
    public boolean hasAccepted(String doc, String userIdentifier) {
        // A missing key gives null, which never equals currentVersion. Example: stored "1" with
        // current "2" gives false.
        return currentVersion.equals(prefs.getString(key(doc, userIdentifier), null));
    }

    /** Records that the signed-in user accepted doc at version. */
    public void recordAcceptance(String doc, String version) {
        // hasAccepted is true only if the version stored here equals the manager's currentVersion.
        // With no signed-in user, the identifier part of the key is empty.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // apply updates memory at once and disk later, so an immediate hasAccepted call already
        // sees the new value.
        prefs.edit().putString(key(doc, user != null ? user.getUid() : ""), version).apply();
    }

    private static String key(String doc, String userIdentifier) {
        return doc + "|" + userIdentifier;
    }
}
