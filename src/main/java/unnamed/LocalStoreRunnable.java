/*
 * Runs one of two static LocalStore operations on a list as a Runnable, chosen by an integer kind
 * fixed at construction.
 */
package unnamed;

import com.google.firebase.firestore.local.LocalStore;

import java.util.List;

public final class LocalStoreRunnable implements Runnable {
    public final int kind;
    public final List items;
    public final LocalStore storeArg;

    public LocalStoreRunnable(LocalStore localStore, List list, int i) {
        this.kind = i;
        this.storeArg = localStore;
        this.items = list;
    }

    @Override
    public final void run() {
        int i = this.kind;
        List list = this.items;
        LocalStore localStore = this.storeArg;
        // Kind 0 calls LocalStore.c, and every other value, not just 1, calls LocalStore.p, each
        // with the stored store and list.
        switch (i) {
            case 0:
                LocalStore.c(localStore, list);
                return;
            default:
                LocalStore.p(localStore, list);
                return;
        }
    }
}
