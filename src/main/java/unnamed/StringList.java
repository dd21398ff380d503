/*
 * Besides the string view, callers can read an element in the form it is stored in through
 * getRawElement, and bulk-assign from a ByteString through setAll.
 */
package unnamed;

import com.google.protobuf.ByteString;

import java.util.List;

/**
 * A list of strings whose elements may be held in another raw form.
 */
public interface StringList {

    StringList asListView();

    Object getRawElement(int index);

    List getUnmodifiableList();

    void setAll(ByteString values);
}
