/*
 * Wraps a matcher and its input, building the list of group values lazily, and also records the
 * most recent retry passed to schedule.
 */
package unnamed;

import java.util.List;
import java.util.regex.Matcher;

/**
 * A successful regex match over input (Kotlin's MatchResult for java.util.regex): the matcher
 * holds the match, and its groups are read through getGroupValues().
 */
public class RegexMatchResult {
    public final Matcher matcher;
    public final CharSequence input;
    private MatchGroups groupValues;

    public RegexMatchResult(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input;
    }

    /** Whole match at index 0, then every capturing group ("" when a group did not match). */
    public final List<String> getGroupValues() {
        // The list is built on the first call and cached, so every later call returns the same
        // list.
        if (this.groupValues == null) {
            this.groupValues = new MatchGroups(this.matcher);
        }
        return this.groupValues;
    }

    /** Last upload retry scheduled through schedule, and its attempt number. */
    public RetryCallback scheduledCallback;
    public int scheduledAttempt;

    /** Schedules the upload retry for callback as attempt number attempt (recorded above). */
    public void schedule(RetryCallback callback, int attempt) {
        // Each call overwrites the previous callback and attempt; only the latest is kept.
        this.scheduledCallback = callback;
        this.scheduledAttempt = attempt;
    }
}
