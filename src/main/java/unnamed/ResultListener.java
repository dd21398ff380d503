/*
 * Handles a finished Task in one of three ways chosen by kind, casting target and extra to the
 * types that way expects. Kind 0 continues a phone login or shows a short error toast. Kind 1 and
 * any other value pass the task and its context to two TransactionRunner static helpers.
 */
package unnamed;

import android.widget.Toast;

import com.example.velox.LoginActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.core.Transaction;
import com.google.firebase.firestore.core.TransactionRunner;

public final class ResultListener implements OnCompleteListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public ResultListener(int i, Object target, Object extra) {
        this.kind = i;
        this.target = target;
        this.extra = extra;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        int i = this.kind;
        Object target = this.target;
        Object extra = this.extra;
        // The casts assume the constructor arguments match the kind. A mismatch throws
        // ClassCastException when the task completes.
        switch (i) {
            case 0:
                LoginActivity loginActivity = (LoginActivity) target;
                String phone = (String) extra;
                if (task.isSuccessful()) {
                    loginActivity.lookupClientByPhone(phone);
                    return;
                } else {
                    Toast.makeText(loginActivity, "Error de autenticación", 0).show();
                    return;
                }
            case 1:
                TransactionRunner.c((TransactionRunner) target, (Task) extra, task);
                return;
            default:
                TransactionRunner.a((TransactionRunner) target, (Transaction) extra, task);
                return;
        }
    }
}
