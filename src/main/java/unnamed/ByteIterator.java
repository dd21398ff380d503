/*
 * Walks a ByteString one byte at a time, from index 0 up to its size, which is read once at
 * construction.
 */
package unnamed;

import com.google.protobuf.ByteString;

public final class ByteIterator extends ByteCursor {
    public final ByteString bytes;
    public int position;
    public final int length;

    public ByteIterator(ByteString bytes) {
        super(0);
        this.bytes = bytes;
        this.position = 0;
        this.length = bytes.size();
    }

    @Override
    public final byte nextByte() {
        if (this.position < this.length) {
            int i = this.position;
            this.position = i + 1;
            return this.bytes.byteAt(i);
        }
        // Past the end, this reports that no element is left; the return of 0 runs only if that
        // call returns.
        ErrorHelper.noSuchElement();
        return 0;
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.length;
    }
}
