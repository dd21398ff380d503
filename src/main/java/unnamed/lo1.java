package unnamed;

/**
 * Whether raw memory access is available for byte arrays (d) and for direct byte buffers (e). This
 * build does not use raw memory access, so both are false.
 */
public final class lo1 {
    public static final boolean d = false;
    public static final boolean e = false;

    private lo1() {
    }
}
