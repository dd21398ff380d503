/*
 * Bridges a Task success callback to a Kotlin Function1: the result is passed on uncast, and
 * whatever the callback returns is dropped.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 * Task success listener that hands the result to a Kotlin callback. The id only told apart the
 * compiler's lambda copies; it does not change the behaviour.
 */
public final class ListenerAdapter implements OnSuccessListener {
    public final Function1 callback;
    public final int id;

    public ListenerAdapter(Function1 callback, int id) {
        this.callback = callback;
        this.id = id;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object result) {
        // An exception thrown by callback is not caught here.
        this.callback.invoke(result);
    }
}
