/*
 * hasNext and next are forwarded to delegate, a public mutable field. It must be set before the
 * first call, or each call throws NullPointerException. remove uses Iterator's default.
 */
package unnamed;

import java.util.Iterator;

/**
 * Read-only iterator over delegate; remove throws UnsupportedOperationException.
 */
public final class StringIterator implements Iterator {
    public Iterator delegate;

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        return this.delegate.next();
    }
}
