package unnamed;

import kotlin.jvm.internal.PropertyReference1;

/**
 * A reference to a one-argument property: its receiver, declaring class, name and JVM signature.
 */
public abstract class PropertyReferenceBase extends PropertyReference1 {
    public PropertyReferenceBase(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
