/*
 * Every navigation call goes straight to delegate, so positions and indices match the underlying
 * iterator exactly. delegate is public and mutable and must be set before the first call, or each
 * call throws NullPointerException.
 */
package unnamed;

import java.util.ListIterator;

/**
 * Read-only list iterator over delegate; remove, set and add throw UnsupportedOperationException.
 */
public final class StringListIterator implements ListIterator {
    public ListIterator delegate;

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        return this.delegate.next();
    }

    @Override
    public final boolean hasPrevious() {
        return this.delegate.hasPrevious();
    }

    @Override
    public final Object previous() {
        return this.delegate.previous();
    }

    @Override
    public final int nextIndex() {
        return this.delegate.nextIndex();
    }

    @Override
    public final int previousIndex() {
        return this.delegate.previousIndex();
    }

    @Override
    public final void remove() {
        // The mutators throw even when delegate supports them, so the underlying list cannot be
        // changed through this view.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException();
    }
}
