/*
 * Keeps header entries in one flat array, with entry i's name bytes at slot 2i and its serialized
 * value at slot 2i+1, and size counting entries rather than slots. put turns a value into bytes
 * through its key and appends it, growing the array as needed. putAll appends another instance's
 * raw slots. get scans from the newest entry, so the last value put for a name wins. removeKey
 * drops every match and compacts the rest in place. toString prints names as text and values as
 * text, or as unpadded Base64 when the name ends in -bin.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.logging.Logger;

public final class HeaderMetadata {
    public static final Logger LOGGER = Logger.getLogger(HeaderMetadata.class.getName());
    public static final KeyCodec ASCII_STRING_MARSHALLER;
    public static final Base64Encoding BASE64_OMIT_PADDING;
    /**
     * Null until the first put or putAll grows it; its length can exceed size*2.
     */
    public Object[] keyValues;
    /**
     * Counts name/value pairs, so only the first size*2 slots of keyValues are in use.
     */
    public int size;

    /**
     * newCapacity counts slots, not entries; it must be at least size*2 or the arraycopy throws.
     * Only the used prefix is copied, so the new tail starts null.
     */
    public final void resize(int newCapacity) {
        Object[] newElements = new Object[newCapacity];
        if (this.size != 0) {
            System.arraycopy(this.keyValues, 0, newElements, 0, this.size * 2);
        }

        this.keyValues = newElements;
    }

    public final Object get(MetadataKey key) {
        // Walks from newest to oldest, so with duplicate names the most recently added value is
        // the one returned.
        for(int i = this.size - 1; i >= 0; --i) {
            if (Arrays.equals(key.name, this.keyAt(i))) {
                Object value = this.keyValues[i * 2 + 1];
                Object parsed;
                // Values are held as serialized bytes, and the key turns them back into its own
                // value type.
                if (value instanceof byte[]) {
                    parsed = key.parseBytes((byte[])value);
                } else {
                    value.getClass();
                    Fail.unreachable();
                    parsed = null;
                }

                return parsed;
            }
        }

        // No entry has this name.
        return null;
    }

    public final void putAll(HeaderMetadata headers) {
        // An empty source leaves this instance untouched, even when its array is still null.
        if (headers.size != 0) {
            Object[] thisElements = this.keyValues;
            int thisCapacity = thisElements != null ? thisElements.length : 0;
            int used = this.size * 2;
            int remainingSpace = thisCapacity - used;
            int extraNeeded = headers.size * 2;
            // Grows when the array is empty or too short for the incoming slots. Example: size 3
            // in 8 slots, adding 2 entries: used 6, remaining 2 is less than 4, so it resizes to
            // 10 slots.
            if (used == 0 || remainingSpace < extraNeeded) {
                int numNewElements = headers.size * 2;
                this.resize(used + numNewElements);
            }

            // Copies the source's array references, so its name and value byte arrays are shared,
            // not cloned.
            System.arraycopy(headers.keyValues, 0, this.keyValues, this.size * 2, headers.size * 2);
            this.size += headers.size;
        }
    }

    /**
     * Entry index i maps to slot 2i; the cast fails if that slot holds anything other than a byte
     * array.
     */
    public final byte[] keyAt(int i) {
        Object name = this.keyValues[i * 2];
        return (byte[])((byte[])name);
    }

    // Quita todas las entradas con esa clave y compacta el resto
    public final void removeKey(MetadataKey key) {
        if (this.size == 0) {
        } else {
            // otherPos is the write index for kept entries; it never passes i, so each copy moves
            // an entry down or onto itself.
            int otherPos = 0;

            for(int i = 0; i < this.size; ++i) {
                if (!Arrays.equals(key.name, this.keyAt(i))) {
                    byte[] name = this.keyAt(i);
                    this.keyValues[otherPos * 2] = name;
                    Object value = this.keyValues[i * 2 + 1];
                    Object[] elements = this.keyValues;
                    if (elements instanceof byte[][]) {
                        this.resize(elements.length);
                    }

                    this.keyValues[otherPos * 2 + 1] = value;
                    ++otherPos;
                }
            }

            // Nulls the freed tail so removed entries aren't kept reachable. Example: size 5 with
            // 2 matches leaves otherPos 3 and clears slots 6 to 9.
            Arrays.fill(this.keyValues, otherPos * 2, this.size * 2, (Object)null);
            this.size = otherPos;
        }
    }

    public final void put(MetadataKey key, Object value) {
        FlowUtils.checkNotNull(key, "key");
        FlowUtils.checkNotNull(value, "value");
        Object[] thisElements = this.keyValues;
        int thisCapacity = thisElements != null ? thisElements.length : 0;
        int usedIndex = this.size * 2;
        // Grows when the array is missing or empty, or when its used slots exactly fill it, to
        // max(size*4, 8) slots. Example: size 4 in 8 slots grows to 16 slots, room for 8 entries.
        if (usedIndex != 0 && usedIndex != thisCapacity) {
        } else {
            this.resize(Math.max(this.size * 4, 8));
        }

        byte[] name = key.name;
        this.keyValues[this.size * 2] = name;
        // The key serializes the value; only the resulting bytes are stored.
        byte[] serialized = key.toBytes(value);
        this.keyValues[this.size * 2 + 1] = serialized;
        ++this.size;
    }

    @Override
    public final String toString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append("Metadata(");

        // Prints entries oldest first as name=value, separated by commas.
        for(int i = 0; i < this.size; ++i) {
            if (i != 0) {
                buffer.append(',');
            }

            byte[] name = this.keyAt(i);
            // Both names and non-binary values are decoded with the shared CharsetHolder charset.
            Charset charset = CharsetHolder.CHARSET;
            String asString = new String(name, charset);
            buffer.append(asString);
            buffer.append('=');
            // Names ending in -bin have their bytes encoded with BASE64_OMIT_PADDING. All other values
            // are printed as text.
            if (asString.endsWith("-bin")) {
                Object value = this.keyValues[i * 2 + 1];
                if (!(value instanceof byte[])) {
                    TypeChecks.reportUnexpected(value);
                    throw null;
                }

                byte[] b = (byte[])value;
                buffer.append(BASE64_OMIT_PADDING.encode(b));
            } else {
                Object value = this.keyValues[i * 2 + 1];
                if (!(value instanceof byte[])) {
                    TypeChecks.reportUnexpected(value);
                    throw null;
                }

                byte[] b = (byte[])value;
                buffer.append(new String(b, charset));
            }
        }

        buffer.append(')');
        return buffer.toString();
    }

    static {
        ASCII_STRING_MARSHALLER = new KeyCodec(1);
        Base64Encoding encoding = Base64Encodings.BASE64;
        // Variante sin relleno de la codificación
        if (encoding.paddingChar != null) {
            CharAlphabet alphabet = encoding.alphabet;
            encoding = new Base64Encoding(alphabet, null);
        }

        BASE64_OMIT_PADDING = encoding;
    }
}
