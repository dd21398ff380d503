/*
 * Finite field arithmetic of a given size, built on exp and log tables. The constructor fills
 * expTable with successive doublings reduced by the polynomial and inverts it into logTable.
 * multiply then adds logs modulo size minus one.
 */
package unnamed;

public final class GaloisField {
    public static final GaloisField FIELD_4096 = new GaloisField(0x1069, 0x1000, 1);
    public static final GaloisField FIELD_1024 = new GaloisField(0x409, 0x400, 1);
    public static final GaloisField FIELD_64 = new GaloisField(0x43, 0x40, 1);
    public static final GaloisField FIELD_16 = new GaloisField(0x13, 0x10, 1);
    public static final GaloisField FIELD_256_NONSTANDARD = new GaloisField(0x11D, 0x100, 0);
    public static final GaloisField FIELD_256 = new GaloisField(0x12D, 0x100, 1);

    public final int primitivePolynomial;
    public final int size;
    public final int generatorBase;
    public final int[] expTable;
    public final int[] logTable;
    public final GaloisPolynomial zeroPoly;

    public GaloisField(int primitivePolynomial, int size, int generatorBase) {
        this.primitivePolynomial = primitivePolynomial;
        this.size = size;
        this.generatorBase = generatorBase;
        this.expTable = new int[size];
        this.logTable = new int[size];

        // Generate exp table
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1;
            if (x >= size) {
                x ^= primitivePolynomial;
                // The mask keeps every entry below size, so each one is a valid index into
                // logTable.
                x &= size - 1;
            }
        }

        // Generate log table
        // Note: The last element of expTable (which corresponds to 2^(size-1)) is not used.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }

        zeroPoly = new GaloisPolynomial(this, new int[]{0});
    }

    public final int multiply(int a, int b) {
        // logTable[0] is never filled, so a zero factor must return 0 here instead of going
        // through the tables.
        if (a == 0 || b == 0) return 0;
        int log_a = logTable[a];
        int log_b = logTable[b];
        int sum = log_a + log_b;
        // Example in FIELD_16: multiply(2, 3) finds logs 1 and 4, which sum to 5, and expTable[5]
        // is 6.
        sum = sum % (size - 1);
        return expTable[sum];
    }

    @Override
    public final String toString() {
        return "GF(0x" + Integer.toHexString(primitivePolynomial) + ',' + size + ')';
    }
}
