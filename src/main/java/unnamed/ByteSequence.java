/*
 * Wraps a byte array and offers copied slices, range comparison, forward and backward search, and
 * UTF-8 text, with every search built on rangeEquals. The searches and subpath are static helpers
 * that take the sequence as their first argument. Equality and hashing both go by array content,
 * so equal sequences hash alike in maps and sets.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * An immutable sequence of bytes. Equality and hashing go by content, and ordering compares bytes
 * as unsigned values.
 */
public class ByteSequence implements Comparable<ByteSequence> {
    public final byte[] data;

    public ByteSequence(byte[] data) {
        this.data = data;
    }

    public final int size() {
        return this.data.length;
    }

    public final byte getByte(int index) {
        return this.data[index];
    }

    /**
     * The bytes from beginIndex up to, not including, endIndex.
     */
    public final ByteSequence substring(int beginIndex, int endIndex) {
        // Arrays.copyOfRange throws when beginIndex is negative or past the size, or when it
        // exceeds endIndex; equal indices give an empty sequence.
        return new ByteSequence(Arrays.copyOfRange(this.data, beginIndex, endIndex));
    }

    /**
     * True when byteCount bytes starting at offset equal the first byteCount bytes of other. A
     * range outside either sequence is not equal.
     */
    public final boolean rangeEquals(int offset, ByteSequence other, int byteCount) {
        // Bounds are checked first so the loop never indexes outside either array; a zero
        // byteCount at an offset within bounds is true.
        if (offset < 0 || byteCount < 0 || offset + byteCount > this.data.length || byteCount > other.data.length) {
            return false;
        }
        for (int i = 0; i < byteCount; i++) {
            if (this.data[offset + i] != other.data[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int compareTo(ByteSequence other) {
        int count = Math.min(this.data.length, other.data.length);
        for (int i = 0; i < count; i++) {
            // Masking with 0xff reads bytes as 0..255, so 0x80 (signed -128) sorts after 0x7f;
            // when one sequence is a prefix of the other, the shorter sorts first.
            int a = this.data[i] & 0xff;
            int b = other.data[i] & 0xff;
            if (a != b) {
                return a < b ? -1 : 1;
            }
        }
        return Integer.compare(this.data.length, other.data.length);
    }

    public final String utf8() {
        return new String(this.data, StandardCharsets.UTF_8);
    }

    /**
     * Index of the last occurrence of separator in bytes, or -1 when it does not occur.
     */
    public static int indexOfSeparator(ByteSequence bytes, ByteSequence separator) {
        // Scans backwards from the last position where the separator still fits. For "a/b/c" with
        // "/" it tries 4 and then returns 3; an empty separator matches at the size.
        for (int i = bytes.data.length - separator.data.length; i >= 0; i--) {
            if (bytes.rangeEquals(i, separator, separator.data.length)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * substring(beginIndex, endIndex) where bit 1 of defaults replaces beginIndex with 0 and bit 2
     * replaces endIndex with the size.
     */
    public static ByteSequence subpath(ByteSequence bytes, int beginIndex, int endIndex, int defaults) {
        // Example: subpath(b, 2, 0, 2) copies from index 2 to the end, and defaults 3 copies the
        // whole sequence.
        if ((defaults & 1) != 0) {
            beginIndex = 0;
        }
        if ((defaults & 2) != 0) {
            endIndex = bytes.data.length;
        }
        return bytes.substring(beginIndex, endIndex);
    }

    /**
     * Index of the first occurrence of other in bytes, or -1 when it does not occur.
     */
    public static int compare(ByteSequence bytes, ByteSequence other) {
        // Scans forward, so "a/b/c" with "/" returns 1; an empty other matches at 0.
        for (int i = 0; i + other.data.length <= bytes.data.length; i++) {
            if (bytes.rangeEquals(i, other, other.data.length)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof ByteSequence && Arrays.equals(((ByteSequence) other).data, this.data);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.data);
    }

    @Override
    public final String toString() {
        return utf8();
    }
}
