/*
 * Presents a ListBacking as a read-only list of strings without copying it, so changes to the
 * backing show through. get and size read the backing, and iteration wraps its iterators in
 * StringIterator and StringListIterator. setAll throws, and add, set and remove inherited from
 * AbstractList throw UnsupportedOperationException as well.
 */
package unnamed;

import com.google.protobuf.ByteString;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class StringListView extends AbstractList implements StringList, RandomAccess {
    public final ListBacking delegate;

    public StringListView(ListBacking delegate) {
        this.delegate = delegate;
    }

    @Override // unnamed.StringList
    public StringList asListView() {
        return this;
    }

    @Override // unnamed.StringList
    public Object getRawElement(int i) {
        // Reads the items list directly, skipping the ListBacking.get call and the String cast
        // that get below applies.
        return this.delegate.items.get(i);
    }

    @Override // unnamed.StringList
    public List getUnmodifiableList() {
        // The wrapper blocks writes through it but still reflects later changes made to the
        // backing items.
        return Collections.unmodifiableList(this.delegate.items);
    }

    @Override // unnamed.StringList
    public void setAll(ByteString values) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractList, java.util.List
    public Object get(int i) {
        // Throws ClassCastException if the backing returns an element that is not a String.
        return (String) this.delegate.get(i);
    }

    @Override // java.util.AbstractList, java.util.AbstractCollection
    public Iterator iterator() {
        StringIterator stringIterator = new StringIterator();
        stringIterator.delegate = this.delegate.iterator();
        return stringIterator;
    }

    @Override // java.util.AbstractList, java.util.List
    public ListIterator listIterator(int i) {
        StringListIterator stringListIterator = new StringListIterator();
        stringListIterator.delegate = this.delegate.listIterator(i);
        return stringListIterator;
    }

    @Override // java.util.AbstractCollection
    public int size() {
        return this.delegate.size();
    }
}
