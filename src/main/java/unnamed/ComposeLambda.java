package unnamed;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.KeyboardArrowDownKt;
import androidx.compose.material.icons.filled.KeyboardArrowUpKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import com.example.velox.OrderHistoryActivity;

import java.util.Iterator;
import java.util.List;

/**
 * Dispatches on kind. 0 is the order history screen content, 1 the expand/collapse arrow, 2 the
 * status badge text. 3 and the default case are text searches that return (index, length) or null.
 */
public final class ComposeLambda implements BinaryFunction {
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
                // The low two bits equal to 2 mean the caller reported no changed inputs. Only
                // then, and only while the composer is skipping, may the whole group be skipped.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(223337993, changed, -1,
                                "com.example.velox.OrderHistoryActivity.onCreate.<anonymous> (OrderHistoryActivity.kt:48)");
                    }
                    composer.startReplaceableGroup(5004770);
                    boolean changedInstance = composer.changedInstance(activity);
                    Object remembered = composer.rememberedValue();
                    // The action is rebuilt only when the activity instance changed or nothing was
                    // remembered yet, so recompositions reuse one callback object.
                    if (changedInstance || remembered == Composer.Companion_2.getEmpty()) {
                        remembered = new ActivityAction(activity, 0);
                        composer.updateRememberedValue(remembered);
                    }
                    Producer action = (Producer) remembered;
                    composer.endReplaceableGroup();
                    OrderHistoryScreenKt.OrderHistoryScreen(action, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 1: {
                State expanded = (MutableState) target;
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(487530692, changed, -1,
                                "com.example.velox.OrderCard.<anonymous>.<anonymous>.<anonymous> (OrderHistoryActivity.kt:368)");
                    }
                    // The arrow points up while expanded and down while collapsed, with an empty
                    // content description.
                    IconKt.Icon_ww6aTOc_3(((Boolean) expanded.getValue()).booleanValue()
                            ? KeyboardArrowUpKt.getKeyboardArrowUp(Icons.INSTANCE.getDefault())
                            : KeyboardArrowDownKt.getKeyboardArrowDown(Icons.INSTANCE.getDefault()), "", null, 0L,
                            composer, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 2: {
                String label = (String) target;
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1562013143, changed, -1,
                                "com.example.velox.StatusBadge.<anonymous> (OrderHistoryActivity.kt:387)");
                    }
                    long white = Color.Companion.getWhite_0d7_KjU();
                    long fontSize = TextUnitKt.getSp(10);
                    // Bold white 10sp text with 8dp horizontal and 4dp vertical padding.
                    TextKt.Text__4IGK_g(label,
                            PaddingKt.padding_VpY3zN4(Modifier.Companion_2, Dp.constructor_impl(8.0F),
                            Dp.constructor_impl(4.0F)), white, fontSize, null, FontWeight.Companion.getBold(),
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200112, 0, 131024);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }
            // Finds the first of the given chars at or after start. A match always has length 1.
            case 3: {
                char[] chars = (char[]) target;
                CharSequence text = (CharSequence) first;
                int start = (Integer) second;
                int index = TextSearch.indexOfAny(text, chars, start, false);
                ValuePair result = null;
                if (index >= 0) {
                    result = new ValuePair(index, 1);
                }
                return result;
            }
            default: {
                // finds the first of the strings occurring at or after start; yields (index, length)
                List strings = (List) target;
                CharSequence text = (CharSequence) first;
                int start = (Integer) second;
                ValuePair match = null;
                // A single string takes the direct indexOf path instead of the per-position scan.
                if (strings.size() == 1) {
                    String single = (String) ListUtils.single(strings);
                    int index = TextSearch.indexOf(text, single, start, false, 4);
                    if (index >= 0) {
                        match = new ValuePair(index, single);
                    }
                } else {
                    // A negative start is clamped to 0. At each position the strings are tried in
                    // list order, so the earliest position wins, and at one position the first
                    // listed string wins, not the longest.
                    int index = start < 0 ? 0 : start;
                    SteppedRange range = new IndexRange(index, text.length(), 1);
                    int step = range.step;
                    int last = range.last;
                    boolean isString = text instanceof String;
                    // When the range is empty the loop never runs and the result stays null.
                    if (step > 0 && index <= last || step < 0 && last <= index) {
                        while (true) {
                            String found = null;
                            Iterator iterator = strings.iterator();
                            while (iterator.hasNext()) {
                                String candidate = (String) iterator.next();
                                boolean matches = isString
                                        ? candidate.regionMatches(0, (String) text, index, candidate.length())
                                        : TextSearch.regionMatches(candidate, 0, text, index, candidate.length(), false);
                                if (matches) {
                                    found = candidate;
                                    break;
                                }
                            }
                            if (found != null) {
                                match = new ValuePair(index, found);
                                break;
                            }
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
                // Turns (index, string) into (index, length). For example, "ab" found at 5 gives
                // (5, 2).
                return new ValuePair(match.first, ((String) match.second).length());
            }
        }
    }
}
