/*
 * Maps header values to and from ASCII bytes through the marshaller it was built with.
 * serializeValue rejects a null byte result, and parseValue hands the bytes straight back to the
 * marshaller. The constructor refuses names ending in "-bin", a suffix kept for binary headers.
 */
package unnamed;

import com.google.common.base.Strings;

public final class AsciiMetadataKey extends HeaderKey {
    public final AsciiByteMarshaller marshaller;

    @Override
    public final byte[] serializeValue(Object o) {
        byte[] b = this.marshaller.toAsciiBytes(o);
        FlowUtils.checkNotNull(b, "null marshaller.toAsciiString()");
        return b;
    }

    @Override
    public final Object parseValue(byte[] serialized) {
        return this.marshaller.parseAsciiBytes(serialized);
    }

    public AsciiMetadataKey(String name, boolean pseudo, AsciiByteMarshaller marshaller) {
        super(name, pseudo, marshaller);
        // The parent constructor has already run by the time this check rejects a name such as
        // "trace-bin".
        if (name.endsWith("-bin")) {
            String format = Strings.lenientFormat("ASCII header is named %s.  Only binary headers may end with %s", name, "-bin");
            ErrorHelper.fail(format);
            throw null;
        }
        this.marshaller = marshaller;
    }
}
