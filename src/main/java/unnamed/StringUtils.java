/*
 * These are static forwards to kotlin.text string functions, with the Kotlin default arguments
 * passed explicitly where Java needs them.
 */
package unnamed;

import kotlin.text.StringsKt;

/**
 * Kotlin string functions (kotlin.text) for the Java callers.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** Replaces every occurrence of oldValue by newValue. */
    public static String replace(String text, String oldValue, String newValue) {
        // Matching is case-sensitive because ignoreCase is false. For example, aXa with a replaced
        // by b gives bXb, and AXA is left unchanged.
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    /** The decimal integer the text spells, or null when it is not a valid int. */
    public static Integer toIntOrNull(String text) {
        // For example, 42 and -7 parse, while 4.2 and an empty string give null, as does
        // 2147483648, which overflows int.
        return StringsKt.toIntOrNull(text);
    }
}
