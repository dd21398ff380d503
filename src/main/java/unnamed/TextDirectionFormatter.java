package unnamed;

import androidx.core.text.BidiFormatter;

/**
 * Bidi formatting for the default locale.
 */
public final class TextDirectionFormatter {
    private static final TextDirectionFormatter INSTANCE = new TextDirectionFormatter();

    private TextDirectionFormatter() {
    }

    public static TextDirectionFormatter getInstance() {
        return INSTANCE;
    }

    /**
     * 1 when the default locale is written right to left, 0 otherwise.
     */
    public final int getDirection() {
        return BidiFormatter.getInstance().isRtlContext() ? 1 : 0;
    }

    /**
     * The text from start to end, wrapped in direction marks so it keeps its own direction within
     * the surrounding text.
     */
    public final CharSequence unicodeWrap(CharSequence text, int start, int end) {
        return BidiFormatter.getInstance().unicodeWrap(text.subSequence(start, end));
    }
}
