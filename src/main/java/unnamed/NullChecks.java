package unnamed;

public final class NullChecks {
    private NullChecks() {
    }

    /**
     * Returns reference, or throws NullPointerException naming what was null (for example "key")
     * when it is null.
     */
    public static Object checkNotNull(Object reference, String name) {
        if (reference == null) {
            throw new NullPointerException(name);
        }
        return reference;
    }
}
