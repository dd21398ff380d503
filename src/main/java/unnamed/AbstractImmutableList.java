/*
 * A base for read-only lists. Subclasses supply getSize and get. AbstractList's add, set and
 * remove throw UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractList;

/**
 * A read-only list whose size comes from getSize().
 */
public abstract class AbstractImmutableList extends AbstractList {
    public final int kind;

    public AbstractImmutableList(int kind) {
        this.kind = kind;
    }

    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }
}
