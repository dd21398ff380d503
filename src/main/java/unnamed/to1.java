package unnamed;

import java.nio.ByteBuffer;

/**
 * The UTF-8 processor. Variant 1 is the one picked when raw memory access is available; both
 * variants decode the same way here, strictly, throwing qg0 for malformed input.
 */
public final class to1 extends mg0 {
    public final int variant;

    public to1(int variant) {
        this.variant = variant;
    }

    @Override
    public final String j(int index, int size, byte[] bytes) throws qg0 {
        return mg0.k(ByteBuffer.wrap(bytes), index, size);
    }

    @Override
    public final String l(ByteBuffer buffer, int index, int size) throws qg0 {
        return mg0.k(buffer, index, size);
    }
}
