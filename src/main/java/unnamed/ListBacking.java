/*
 * Read-only: get and size delegate to items, while add, set and remove fall to AbstractList, which
 * throws UnsupportedOperationException. A list passed in is shared, not copied.
 */
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * The list a StringListView reads through; items holds the elements.
 */
public class ListBacking extends AbstractList {
    public final List items;

    public ListBacking() {
        this.items = new ArrayList();
    }

    public ListBacking(List items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return this.items.get(index);
    }

    @Override
    public int size() {
        return this.items.size();
    }
}
