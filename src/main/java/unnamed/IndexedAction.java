/*
 * apply never reads kind; only the type of target decides the result.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * An action on target, identified by kind. apply passes its value to target when target is a
 * one-argument function and returns the result; for any other target there is nothing to apply
 * and the result is null.
 */
public class IndexedAction {
    public final Object target;
    public final int kind;

    public IndexedAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public Object apply(Integer value) {
        // The instanceof check avoids a ClassCastException for other targets; value is passed as
        // is, null included.
        if (this.target instanceof Function1) {
            return ((Function1) this.target).invoke(value);
        }
        return null;
    }
}
