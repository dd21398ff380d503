package unnamed;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.internal.FacebookDialogFragment;
import com.facebook.internal.WebDialog;

/**
 * kind 0 forwards to FacebookDialogFragment.h and any other kind to g. Both receive the bundle and
 * error unchanged.
 */
public final class DialogCompletionListener implements WebDialog.OnCompleteListener {
    public final int kind;
    public final FacebookDialogFragment fragment;

    public DialogCompletionListener(FacebookDialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(Bundle values, FacebookException error) {
        switch (kind) {
            case 0:
                FacebookDialogFragment.h(fragment, values, error);
                break;
            default:
                FacebookDialogFragment.g(fragment, values, error);
                break;
        }
    }
}
