package unnamed;

import kotlin.text.StringsKt;

/**
 * Kotlin number parsing (kotlin.text) for the Java callers.
 */
public final class NumberParser {
    private NumberParser() {
    }

    /** The double the text spells, or null when it is not a valid number. */
    public static Double toDoubleOrNull(String text) {
        return StringsKt.toDoubleOrNull(text);
    }
}
