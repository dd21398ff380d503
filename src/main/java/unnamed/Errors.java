package unnamed;

public final class Errors {
    private Errors() {
    }

    /**
     * Always throws IllegalArgumentException with the given message.
     */
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
