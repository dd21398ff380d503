/*
 * Abstract one-byte-at-a-time reader; subclasses report whether more bytes remain and return the
 * next one.
 */
package unnamed;

/**
 * Iterates over bytes one at a time.
 */
public abstract class ByteCursor {
    public final int kind;

    public ByteCursor(int kind) {
        this.kind = kind;
    }

    public abstract byte nextByte();

    public abstract boolean hasNext();
}
