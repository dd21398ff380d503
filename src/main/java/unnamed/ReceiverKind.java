package unnamed;

import kotlin.jvm.internal.CallableReference;

/**
 * Marks a callable reference that is not bound to a receiver.
 */
public final class ReceiverKind {
    public static final Object NO_RECEIVER = CallableReference.NO_RECEIVER;

    private ReceiverKind() {
    }
}
