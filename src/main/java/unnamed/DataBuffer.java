/*
 * A byte FIFO over one array. The live bytes run from head for size bytes. Reads advance head, and
 * appends copy new bytes after the live ones, growing the array when it is full.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A growable byte queue: writes append at the end, reads take from the front, and size is the
 * number of bytes held.
 */
public final class DataBuffer {
    private byte[] bytes = new byte[32];
    private int head;
    public long size;

    public final void write(ByteSequence byteSequence) {
        append(byteSequence.data);
    }

    public final void writeUtf8(String string) {
        append(string.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Removes and returns the first byteCount bytes; byteCount may not exceed size.
     */
    public final byte[] readByteArray(long byteCount) {
        if (byteCount < 0 || byteCount > this.size) {
            throw new IllegalArgumentException("byteCount: " + byteCount + ", size: " + this.size);
        }
        // Returns a copy. Bytes before head stay in the array until the next growth moves the live
        // bytes to the front.
        byte[] result = Arrays.copyOfRange(this.bytes, this.head, this.head + (int) byteCount);
        this.head += (int) byteCount;
        this.size -= byteCount;
        return result;
    }

    private void append(byte[] source) {
        int end = this.head + (int) this.size;
        if (end + source.length > this.bytes.length) {
            // Example: with capacity 32, head 10 and size 20, appending 5 bytes needs room up to
            // 35. A 64-byte array then gets the 20 live bytes at 0 and the new 5 at 20.
            byte[] grown = new byte[Math.max(this.bytes.length * 2, (int) this.size + source.length)];
            System.arraycopy(this.bytes, this.head, grown, 0, (int) this.size);
            this.bytes = grown;
            this.head = 0;
            end = (int) this.size;
        }
        System.arraycopy(source, 0, this.bytes, end, source.length);
        this.size += source.length;
    }
}
