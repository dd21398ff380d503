package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;

import java.nio.ByteBuffer;

public abstract class Utf8Util {
    public static final Utf8Processor UTF8_PROCESSOR;

    static {
        StrictUtf8Processor processor;
        // Variant 1 is used only when both RawMemoryAccess flags are set and
        // AndroidRuntime.isAndroid() is false. Every other case gets variant 0.
        if (RawMemoryAccess.FOR_DIRECT_BUFFERS && RawMemoryAccess.FOR_ARRAYS && !AndroidRuntime.isAndroid()) {
            processor = new StrictUtf8Processor(1);
        } else {
            processor = new StrictUtf8Processor(0);
        }
        UTF8_PROCESSOR = processor;
    }

    // Packs the bytes of an incomplete trailing sequence into a state value, or -1 if they are malformed.
    public static int partialState(int index, int limit, byte[] bytes) {
        // index must be at least 1. The byte before it leads the incomplete sequence, and limit -
        // index (0 to 2) trailing bytes follow.
        byte first = bytes[index - 1];
        int state = 0;
        int remaining = limit - index;
        if (remaining == 0) {
            if (first <= -12) {
                state = first;
            } else {
                state = -1;
            }
        } else if (remaining == 1) {
            state = partialState2(first, bytes[index]);
        } else if (remaining == 2) {
            state = partialState3(first, bytes[index], bytes[index + 1]);
        } else {
            AssertionHelper.unreachable();
        }
        return state;
    }

    public static int partialState2(int byte1, int byte2) {
        // -12 is 0xF4, the highest UTF-8 lead byte, and -65 is 0xBF, the highest continuation
        // byte. Anything above either is rejected with -1.
        if (byte1 > -12 || byte2 > -65) {
            return -1;
        }
        return byte1 ^ (byte2 << 8);
    }

    public static int partialState3(int byte1, int byte2, int byte3) {
        if (byte1 > -12 || byte2 > -65 || byte3 > -65) {
            return -1;
        }
        return (byte2 << 8) ^ byte1 ^ (byte3 << 16);
    }

    public static int encodedLength(String str) {
        int delta;
        int length = str.length();
        int extra = 0;
        int index = 0;
        while (index < length && str.charAt(index) < 128) {
            index++;
        }
        int utf8Length = length;
        while (index < length) {
            char c = str.charAt(index);
            if (c < 2048) {
                // (127 - c) >>> 31 is 1 exactly when c > 127, adding the second byte of a two-byte
                // char. For example, "é" (233) gives 1 + 1 = 2.
                utf8Length += (127 - c) >>> 31;
                index++;
            } else {
                // From the first char of 2048 or more, the rest of the string is counted here and
                // extra is added once at the end. For example, "€" gives 1 + 2 = 3.
                int innerLength = str.length();
                while (index < innerLength) {
                    char c2 = str.charAt(index);
                    if (c2 < 2048) {
                        delta = (127 - c2) >>> 31;
                    } else {
                        delta = 2;
                        // A valid surrogate pair totals 4 bytes (2 base + 2 delta) and its low
                        // half is skipped. A lone surrogate throws UnpairedSurrogateException.
                        if (55296 <= c2 && c2 <= 57343) {
                            if (Character.codePointAt(str, index) < 65536) {
                                throw new UnpairedSurrogateException(index, innerLength);
                            }
                            index++;
                        }
                    }
                    extra += delta;
                    index++;
                }
                utf8Length += extra;
            }
        }
        // An int overflow always lands below length, so this check catches it. The message adds
        // 2^32 to show the true count.
        if (utf8Length >= length) {
            return utf8Length;
        }
        throw new IllegalArgumentException("UTF-8 length does not fit in int: " + (utf8Length + 4294967296L));
    }

    public static String decodeUtf8(ByteBuffer byteBuffer, int index, int size) throws InvalidProtocolBufferException {
        // Heap buffers read the backing array, shifted by arrayOffset. Direct buffers go to
        // decodeDirect, and all others fall back to Utf8Processor.decodeAny.
        if (byteBuffer.hasArray()) {
            return UTF8_PROCESSOR.decodeArray(byteBuffer.arrayOffset() + index, size, byteBuffer.array());
        }
        if (byteBuffer.isDirect()) {
            return UTF8_PROCESSOR.decodeDirect(byteBuffer, index, size);
        }
        return Utf8Processor.decodeAny(byteBuffer, index, size);
    }
}
