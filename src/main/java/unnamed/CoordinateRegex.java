/*
 * Compiles the pattern once in the constructor, so a bad pattern throws PatternSyntaxException
 * there; each find starts a fresh matcher.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A compiled regular expression (Kotlin Regex) searched with find.
 */
public final class CoordinateRegex {
    public final Pattern nativePattern;

    public CoordinateRegex(String pattern) {
        this.nativePattern = Pattern.compile(pattern);
    }

    /** First match of regex in input, or null when there is none. */
    public static RegexMatchResult find(CoordinateRegex regex, CharSequence input) {
        Matcher matcher = regex.nativePattern.matcher(input);
        // find(0) resets the matcher and searches from the start of input.
        return !matcher.find(0) ? null : new RegexMatchResult(matcher, input);
    }
}
