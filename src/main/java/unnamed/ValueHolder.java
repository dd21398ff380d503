/*
 * Read-write access to one untyped value through a setter and a getter.
 */
package unnamed;

public interface ValueHolder {

    void setValue(Object obj);

    Object getValue();
}
