/*
 * A Kotlin property reference over one receiver, given by owner class, name and JVM signature; the
 * first constructor makes one bound to no receiver.
 */
package unnamed;

import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.PropertyReference1;

public class ReflectiveProperty extends PropertyReference1 {
    public ReflectiveProperty(int arity, Class owner, String name, String signature) {
        super(CallableReference.NO_RECEIVER, owner, name, signature, arity);
    }

    public ReflectiveProperty(Object container, Class owner, String name, String signature, int flags) {
        super(container, owner, name, signature, flags);
    }

    @Override
    public Object get(Object receiver) {
        getGetter();
        throw null;
    }
}
