package unnamed;

/**
 * An immutable run of bytes.
 */
public class Consumer {
    public final byte[] bytes;

    public Consumer(byte[] bytes) {
        this.bytes = bytes;
    }

    public int size() {
        return this.bytes.length;
    }

    public byte byteAt(int index) {
        return this.bytes[index];
    }
}
