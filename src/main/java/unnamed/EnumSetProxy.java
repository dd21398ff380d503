/*
 * Serializes only the enum class, and readResolve swaps in a new ImmutableEnumSet when the object
 * is read back.
 */
package unnamed;

import java.io.Serializable;

/**
 * Serialized form of an ImmutableEnumSet: only the enum class is written, and reading it back
 * rebuilds the list from that class's constants.
 */
public final class EnumSetProxy implements Serializable {
    private static final long serialVersionUID = 0L;
    public final Class elementClass;

    public EnumSetProxy(Enum[] values) {
        // The array's component type is the enum class, so even an empty array still records it.
        this.elementClass = values.getClass().getComponentType();
    }

    private Object readResolve() {
        // Constants come from the class as loaded at read time, in declaration order.
        return new ImmutableEnumSet((Enum[]) this.elementClass.getEnumConstants());
    }
}
