/*
 * These are static forwards to kotlin.text, so Java callers pass explicitly what Kotlin would take
 * from default arguments.
 */
package unnamed;

import kotlin.text.StringsKt;

/**
 * Kotlin string search functions (kotlin.text) for the Java callers.
 */
public final class StringSearch {
    private StringSearch() {
    }

    /** Text after the first delimiter, or missing when the delimiter does not occur. */
    public static String substringAfter(String text, String delimiter, String missing) {
        // For example, text a=b=c with delimiter = gives b=c, and with delimiter # gives missing.
        return StringsKt.substringAfter(text, delimiter, missing);
    }

    /** Text before the first delimiter, or the whole text when the delimiter does not occur. */
    public static String substringBefore(String text, String delimiter) {
        // The text itself is passed as the missing value. For example, a.b with . gives a, and abc
        // with . gives abc.
        return StringsKt.substringBefore(text, delimiter, text);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        // With ignoreCase true, ABC is found inside xabcx; with false, the case must match
        // exactly.
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** The text without leading and trailing whitespace. */
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }
}
