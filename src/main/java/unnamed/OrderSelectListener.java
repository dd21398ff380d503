/*
 * Click listener with two behaviours chosen by action. Code 0 passes a SelectEvent's value to a
 * SelectHandler's callback. Any other code treats the pair as a MainActivity and the
 * DocumentSnapshot of an order: it reveals the order panel, animating it only if it was hidden,
 * and replaces the activity's tracking listener with a snapshot listener on that order's document
 * in the "pedidos" collection. first and second are untyped so one class serves both cases; their
 * types must match action or the casts throw ClassCastException.
 */
package unnamed;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.example.velox.MainActivity;
import com.example.velox.R;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.ListenerRegistration;

public final class OrderSelectListener implements View.OnClickListener {
    public final int action;
    /**
     * For action 0 this holds a SelectHandler; otherwise it holds a MainActivity.
     */
    public final Object first;
    /**
     * For action 0 this holds a SelectEvent; otherwise it holds a DocumentSnapshot.
     */
    public final Object second;

    public OrderSelectListener(int i, Object first, Object second) {
        this.action = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Object second = this.second;
        Object first = this.first;
        switch (i) {
            case 0:
                SelectHandler handler = (SelectHandler) first;
                SelectEvent selectEvent = (SelectEvent) second;
                handler.callback.invoke(selectEvent.value);
                break;
            default:
                MainActivity activity = (MainActivity) first;
                DocumentSnapshot doc = (DocumentSnapshot) second;
                // getClass() throws a NullPointerException if the document id is null, before any
                // UI is touched.
                final String orderId = doc.getId();
                // non-null assertion
                orderId.getClass();
                MainBinding mainBinding = activity.binding;
                // binding is read again before each use; if any read finds it null,
                // BitmapUtils.throwUninitialized("binding") is called.
                if (mainBinding != null) {
                    // The panel binding is created before the visibility check so the same binding
                    // is handed to the new snapshot listener.
                    OrderPanelBinding panel = OrderPanelBinding.bind(mainBinding.layoutOrderPanel.root);
                    mainBinding = activity.binding;
                    if (mainBinding != null) {
                        // The slide-down plays only when the panel was hidden, so selecting another
                        // order while the panel is open does not animate it again.
                        if (mainBinding.layoutOrderPanel.root.getVisibility() == View.GONE) {
                            mainBinding = activity.binding;
                            if (mainBinding != null) {
                                mainBinding.layoutOrderPanel.root.setVisibility(View.VISIBLE);
                                mainBinding = activity.binding;
                                if (mainBinding != null) {
                                    mainBinding.layoutOrderPanel.root.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_down));
                                } else {
                                    BitmapUtils.throwUninitialized("binding");
                                    throw null;
                                }
                            } else {
                                BitmapUtils.throwUninitialized("binding");
                                throw null;
                            }
                        }
                        // Removing the previous registration first keeps only one order tracked at
                        // a time; otherwise updates for the earlier order would keep arriving.
                        ListenerRegistration listenerRegistration = activity.trackingListener;
                        if (listenerRegistration != null) {
                            listenerRegistration.remove();
                        }
                        // The registration is stored on the activity so the next selection can
                        // remove it.
                        activity.trackingListener = activity.firestore.collection("pedidos").document(orderId).addSnapshotListener(new OrderSnapshotListener(panel, orderId, activity, 2));
                        break;
                    } else {
                        BitmapUtils.throwUninitialized("binding");
                        throw null;
                    }
                } else {
                    BitmapUtils.throwUninitialized("binding");
                    throw null;
                }
        }
    }
}
