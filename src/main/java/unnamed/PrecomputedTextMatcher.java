/*
 * Reports whether a CharSequence is a PrecomputedText or a CharSequenceWrapper; any other type,
 * null included, gives false.
 */
package unnamed;

import android.text.PrecomputedText;

public final class PrecomputedTextMatcher extends PathFactory {
    @Override
    public final boolean isPrecomputed(CharSequence charSequence) {
        if (!(charSequence instanceof PrecomputedText) && !(charSequence instanceof CharSequenceWrapper)) {
            return false;
        }
        return true;
    }

    /**
     * The int is passed to PathFactory unchanged.
     */
    public PrecomputedTextMatcher(int i) {
        super(i);
    }
}
