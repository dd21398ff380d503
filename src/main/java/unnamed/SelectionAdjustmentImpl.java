/*
 * Selection adjustment that passes each call to one of the built-in adjustments, chosen by kind: 0
 * none, 1 character, 2 word, 3 paragraph, and any other value character with word acceleration.
 */
package unnamed;

import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.SelectionAdjustment;
import androidx.compose.foundation.text.selection.SelectionLayout;

public final class SelectionAdjustmentImpl implements SelectionAdjustment {
    public final int kind;

    @Override
    public final Selection adjust(SelectionLayout selectionLayout) {
        switch (this.kind) {
            case 0:
                return SelectionAdjustment.Companion.getNone().adjust(selectionLayout);
            case 1:
                return SelectionAdjustment.Companion.getCharacter().adjust(selectionLayout);
            case 2:
                return SelectionAdjustment.Companion.getWord().adjust(selectionLayout);
            case 3:
                return SelectionAdjustment.Companion.getParagraph().adjust(selectionLayout);
            default:
                return SelectionAdjustment.Companion.getCharacterWithWordAccelerate().adjust(selectionLayout);
        }
    }

    /**
     * kind is fixed at construction, so one instance always applies the same adjustment.
     */
    public SelectionAdjustmentImpl(int i) {
        this.kind = i;
    }
}
