/*
 * Base for typed metadata keys. The name is fixed as US-ASCII bytes at construction, and
 * subclasses define both directions of value conversion. String.getBytes writes '?' for any
 * non-ASCII character.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Key of a metadata entry: its name as ASCII bytes, and how its values are turned into bytes and
 * back.
 */
public abstract class MetadataKey {
    public final byte[] name;

    public MetadataKey(String name) {
        this.name = name.getBytes(StandardCharsets.US_ASCII);
    }

    public abstract Object parseBytes(byte[] serialized);

    public abstract byte[] toBytes(Object value);
}
