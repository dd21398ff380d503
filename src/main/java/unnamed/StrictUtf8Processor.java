/*
 * Both overrides share decodeAny; the array path first wraps bytes in a heap ByteBuffer. Malformed
 * input therefore fails the same way from either entry, whatever variant holds.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;

import java.nio.ByteBuffer;

/**
 * The UTF-8 processor. Variant 1 is the one picked when raw memory access is available; both
 * variants decode the same way here, strictly, throwing InvalidProtocolBufferException for
 * malformed input.
 */
public final class StrictUtf8Processor extends Utf8Processor {
    public final int variant;

    public StrictUtf8Processor(int variant) {
        this.variant = variant;
    }

    @Override
    public final String decodeArray(int index, int size, byte[] bytes) throws InvalidProtocolBufferException {
        // The array is wrapped, not copied, and index and size keep their meaning against it. The
        // parameters come in the order index, size, bytes, while decodeDirect takes the buffer
        // first.
        return Utf8Processor.decodeAny(ByteBuffer.wrap(bytes), index, size);
    }

    @Override
    public final String decodeDirect(ByteBuffer buffer, int index, int size) throws InvalidProtocolBufferException {
        return Utf8Processor.decodeAny(buffer, index, size);
    }
}
