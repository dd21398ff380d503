/*
 * Runs one of two deferred actions on a HostActivity, chosen by kind: 0 rebuilds the options menu,
 * and any other value runs the superclass back-press handling.
 */
package unnamed;

public final class DeferredMenuAction implements Runnable {
    public final int kind;
    public final HostActivity activity;

    public DeferredMenuAction(HostActivity hostActivity, int kind) {
        this.kind = kind;
        this.activity = hostActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        HostActivity hostActivity = this.activity;
        switch (kind) {
            case 0:
                hostActivity.invalidateMenu();
                return;
            default:
                // A back press that arrives after state was saved, or after the fragment host is
                // gone, fails with one of these exact messages. Only those two are swallowed,
                // which drops the press; any other exception is rethrown.
                try {
                    HostActivity.callSuperOnBackPressed(hostActivity);
                } catch (IllegalStateException e) {
                    if (!BitmapUtils.areEqual(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                } catch (NullPointerException e2) {
                    if (!BitmapUtils.areEqual(e2.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw e2;
                    }
                }
                return;
        }
    }
}
