/*
 * invoke casts its argument without checking and returns Unit for every kind. Only kind 1 touches
 * the state; any other kind ignores its argument.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.google.firebase.firestore.DocumentSnapshot;

import kotlin.Unit;

/**
 * Kind 1 puts a fetched document's fields into the state (null when the document is missing), as
 * the driver profile on the history screen reads them.
 */
public final class StateUpdateCallback implements Callback {
    public final MutableState state;
    public final int kind;

    public StateUpdateCallback(MutableState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        if (kind == 1) {
            // getData is null for a missing document, so the state then holds null. An argument
            // that is not a DocumentSnapshot throws ClassCastException here.
            state.setValue(((DocumentSnapshot) value).getData());
        }
        return Unit.INSTANCE;
    }
}
