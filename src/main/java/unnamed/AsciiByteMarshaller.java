/*
 * Declares both directions of the conversion. Each implementation defines the byte format.
 */
package unnamed;

/**
 * Converts header values to ASCII bytes and back.
 */
public interface AsciiByteMarshaller {

    byte[] toAsciiBytes(Object value);

    Object parseAsciiBytes(byte[] serialized);
}
