/*
 * Subclasses decide the byte format through serializeValue and parseValue; the fields are fixed at
 * construction. marshaller is kept as an Object, so subclasses cast it to the type they need.
 */
package unnamed;

/**
 * A header key: its name, whether it is a pseudo-header, and the marshaller that turns values into
 * bytes and back.
 */
public abstract class HeaderKey {
    public final String name;
    public final boolean pseudo;
    public final Object marshaller;

    public HeaderKey(String name, boolean pseudo, Object marshaller) {
        this.name = name;
        this.pseudo = pseudo;
        this.marshaller = marshaller;
    }

    public abstract byte[] serializeValue(Object value);

    public abstract Object parseValue(byte[] serialized);
}
