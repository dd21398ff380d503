/*
 * Both methods switch on the same kind, so the writer and the reader must use the same kind.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Marshaller for header values. Kind 1 carries Strings as ASCII bytes; any other kind carries byte
 * arrays unchanged.
 */
public final class KeyCodec implements AsciiByteMarshaller {
    public final int kind;

    public KeyCodec(int kind) {
        this.kind = kind;
    }

    @Override
    public final byte[] toAsciiBytes(Object value) {
        if (this.kind == 1) {
            // The cast throws ClassCastException for a non-String; characters outside ASCII become
            // the charset's replacement byte.
            return ((String) value).getBytes(StandardCharsets.US_ASCII);
        }
        // The array itself is returned, not a copy.
        return (byte[]) value;
    }

    @Override
    public final Object parseAsciiBytes(byte[] serialized) {
        if (this.kind == 1) {
            return new String(serialized, StandardCharsets.US_ASCII);
        }
        return serialized;
    }
}
