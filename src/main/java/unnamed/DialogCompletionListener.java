package unnamed;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.facebook.FacebookException;
import com.facebook.internal.FacebookDialogFragment;
import com.facebook.internal.NativeProtocol;
import com.facebook.internal.WebDialog;

/**
 * Completes the fragment's activity when its dialog completes: kind 0 for the web dialog, whose
 * result carries the values or the error, and any other kind for the web fallback dialog, whose
 * result carries the values only. Without an activity nothing happens.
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
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    Intent result = NativeProtocol.createProtocolResultIntent(activity.getIntent(), values, error);
                    activity.setResult(error == null ? -1 : 0, result);
                    activity.finish();
                }
                break;
            default:
                FragmentActivity fallbackActivity = fragment.getActivity();
                if (fallbackActivity != null) {
                    Intent fallbackResult = new Intent();
                    fallbackResult.putExtras(values == null ? new Bundle() : values);
                    fallbackActivity.setResult(-1, fallbackResult);
                    fallbackActivity.finish();
                }
                break;
        }
    }
}
