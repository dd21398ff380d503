/*
 * Serves as a two-argument function whose meaning is chosen by `kind`, with `target` holding what
 * each branch needs. Branch 0 follows the Compose calling convention: it skips when nothing
 * changed, remembers one ActivityAction keyed on the activity instance, and passes it to
 * HistoryScreen. The search branches take the text as the first argument and the start index as
 * the second, with `target` holding the characters or strings to find. The length in the result is
 * 1 for a character match and the matched string's length otherwise, so the pair describes the
 * matched span.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.example.velox.OrderHistoryActivity;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Dispatches on kind. 0 is the order history screen content. 3 and the default case are text
 * searches that return (index, length) or null. The expand arrow and the status badge text are
 * drawn in Kotlin (OrderCard, StatusBadge): Compose's mangled names cannot be called from Java.
 */
public final class ComposeLambda implements Function2 {
    public final int kind;
    public final Object target;

    public ComposeLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            case 0: {
                OrderHistoryActivity activity = (OrderHistoryActivity) target;
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                // When the low two bits of `changed` equal 2, the caller reports unchanged inputs;
                // if the composer is also skipping, the whole body is skipped and the previous
                // output stands.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        // Trace start and end are guarded by the same check so they stay paired.
                        ComposerKt.traceEventStart(223337993, changed, -1,
                                "com.example.velox.OrderHistoryActivity.onCreate.<anonymous> (OrderHistoryActivity.kt:48)");
                    }
                    // The replaceable group only surrounds the remembered value; start and end
                    // must balance or composition state is corrupted.
                    composer.startReplaceableGroup(5004770);
                    boolean changedInstance = composer.changedInstance(activity);
                    Object remembered = composer.rememberedValue();
                    // A new ActivityAction is built only when the activity instance changed or
                    // nothing is stored yet; otherwise the same object is reused across
                    // recompositions, so HistoryScreen receives a stable callback.
                    if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                        remembered = new ActivityAction(activity, 0);
                        composer.updateRememberedValue(remembered);
                    }
                    ActionHandler action = (ActionHandler) remembered;
                    composer.endReplaceableGroup();
                    OrderHistoryComposablesKt.HistoryScreen(action, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 3: {
                char[] chars = (char[]) target;
                CharSequence text = (CharSequence) first;
                int start = (Integer) second;
                // The search is case-sensitive and returns -1 when none of the characters occurs
                // at or after start.
                int index = StringsKt.indexOfAny(text, chars, start, false);
                Pair result = null;
                if (index >= 0) {
                    // For example, chars {',', ';'} in "a;b" from 0 give (1, 1).
                    result = new Pair(index, 1);
                }
                return result;
            }
            default: {
                // finds the first of the strings occurring at or after start; yields (index, length)
                List strings = (List) target;
                CharSequence text = (CharSequence) first;
                int start = (Integer) second;
                Pair match = null;
                // With one candidate, a plain indexOf is enough.
                if (strings.size() == 1) {
                    String single = (String) CollectionsKt.single(strings);
                    int index = StringsKt.indexOf(text, single, start, false);
                    if (index >= 0) {
                        // The pair temporarily holds the string itself; its length replaces it at
                        // the end.
                        match = new Pair(index, single);
                    }
                } else {
                    // A negative start is clamped to 0; the range runs through text.length()
                    // inclusive, where a non-empty candidate cannot match.
                    int index = start < 0 ? 0 : start;
                    IntProgression range = new IntRange(index, text.length());
                    int step = range.getStep();
                    int last = range.getLast();
                    boolean isString = text instanceof String;
                    // The step of an IntRange is 1, so this only checks index <= last; a start
                    // past the text length leaves the result null.
                    if (step > 0 && index <= last || step < 0 && last <= index) {
                        while (true) {
                            String found = null;
                            // At each position the candidates are tried in list order, so the
                            // first listed match wins, not the longest; for example, ["a", "ab"]
                            // in "xab" from 0 gives (1, 1).
                            Iterator iterator = strings.iterator();
                            while (iterator.hasNext()) {
                                String candidate = (String) iterator.next();
                                // String text uses String.regionMatches directly, other
                                // CharSequences use the Kotlin version; both are case-sensitive.
                                boolean matches = isString
                                        ? candidate.regionMatches(0, (String) text, index, candidate.length())
                                        : StringsKt.regionMatches(candidate, 0, text, index, candidate.length(), false);
                                if (matches) {
                                    found = candidate;
                                    break;
                                }
                            }
                            if (found != null) {
                                match = new Pair(index, found);
                                break;
                            }
                            // The last position has been checked, so the scan stops without a
                            // match.
                            if (index == last) {
                                break;
                            }
                            index += step;
                        }
                    }
                }
                if (match == null) {
                    return null;
                }
                // (index, string) becomes (index, length).
                return new Pair(match.getFirst(), ((String) match.getSecond()).length());
            }
        }
    }
}
