// Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignInClient.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

/**
 * Offers no signOut or revokeAccess, unlike the real client.
 */
public class GoogleSignInClient {
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    /**
     * An Intent for the sign-in app: action GoogleSignIn.ACTION_SIGN_IN, with the requested web
     * client id in GoogleSignIn.EXTRA_SERVER_CLIENT_ID. The app answers with the extras that
     * GoogleSignIn.getSignedInAccountFromIntent reads.
     */
    public Intent getSignInIntent() {
        Intent intent = new Intent(GoogleSignIn.ACTION_SIGN_IN);
        intent.putExtra(GoogleSignIn.EXTRA_SERVER_CLIENT_ID, options.serverClientId);
        return intent;
    }
}
