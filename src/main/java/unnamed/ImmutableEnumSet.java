/*
 * Holds enum constants in an array as a read-only list whose lookups assume each constant sits at
 * the index of its ordinal. This makes contains, indexOf and lastIndexOf a single slot check
 * instead of a scan. Serialization writes an EnumSetProxy in its place, and direct deserialization
 * is refused.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public final class ImmutableEnumSet extends AbstractImmutableList implements EnumSetList, Serializable {
    public final Enum[] values;

    public ImmutableEnumSet(Enum[] values) {
        super(0);
        this.values = values;
    }

    private void readObject(ObjectInputStream stream) throws InvalidObjectException {
        // An instance can only be rebuilt through the proxy.
        throw new InvalidObjectException("Deserialization is supported via proxy only");
    }

    private Object writeReplace() {
        return new EnumSetProxy(this.values);
    }

    @Override
    public final boolean contains(Object element) {
        if (!(element instanceof Enum)) {
            return false;
        }
        Enum enu = (Enum) element;
        // The check is by identity against the slot at the ordinal; a different constant there,
        // such as one from another enum with the same ordinal, gives false.
        return (Enum) ArrayUtils.getOrNull(enu.ordinal(), this.values) == enu;
    }

    @Override
    public final Object get(int index) {
        IndexChecks.checkIndex(index, this.values.length);
        return this.values[index];
    }

    @Override
    public final int getSize() {
        return this.values.length;
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        Enum enu = (Enum) element;
        int ordinal = enu.ordinal();
        return (Enum) ArrayUtils.getOrNull(ordinal, this.values) == enu ? ordinal : -1;
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        Enum enu = (Enum) element;
        int ordinal = enu.ordinal();
        // The same as indexOf, since a constant can only sit at its own ordinal.
        return (Enum) ArrayUtils.getOrNull(ordinal, this.values) == enu ? ordinal : -1;
    }
}
