/*
 * Reads the Matcher live, so a later find changes what it returns.
 */
package unnamed;

import java.util.AbstractList;
import java.util.regex.Matcher;

/**
 * The group values of a regex match as a list: index 0 is the whole match, then each capturing
 * group; a group that did not take part in the match reads as "" (Kotlin MatchResult.groupValues).
 */
public final class MatchGroups extends AbstractList<String> {
    public final Matcher matcher;

    public MatchGroups(Matcher matcher) {
        this.matcher = matcher;
    }

    @Override
    public int size() {
        // Example: pattern (a)(b)? has groupCount 2, so size is 3.
        return this.matcher.groupCount() + 1;
    }

    @Override
    public String get(int index) {
        // group throws IllegalStateException when the matcher has no current match.
        String group = this.matcher.group(index);
        return group != null ? group : "";
    }
}
