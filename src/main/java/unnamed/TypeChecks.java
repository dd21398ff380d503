package unnamed;

public final class TypeChecks {
    private TypeChecks() {
    }

    /**
     * Always throws IllegalStateException naming the value's class.
     */
    public static void reportUnexpected(Object value) {
        throw new IllegalStateException("Unexpected value of type "
            + (value == null ? "null" : value.getClass().getName()));
    }
}
