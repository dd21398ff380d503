package unnamed;

/**
 * Thrown for a surrogate char without its other half.
 */
public final class uo1 extends IllegalArgumentException {
    public uo1(int index, int length) {
        super("Unpaired surrogate at index " + index + " of " + length);
    }
}
