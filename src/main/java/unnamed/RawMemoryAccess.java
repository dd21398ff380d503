/*
 * Both flags are compile-time constants, so branches that test them are resolved when the callers
 * are compiled.
 */
package unnamed;

/**
 * Whether raw memory access is available for byte arrays (FOR_ARRAYS) and for direct byte
 * buffers (FOR_DIRECT_BUFFERS). This build does not use raw memory access, so both are false.
 */
public final class RawMemoryAccess {
    public static final boolean FOR_ARRAYS = false;
    public static final boolean FOR_DIRECT_BUFFERS = false;

    private RawMemoryAccess() {
    }
}
