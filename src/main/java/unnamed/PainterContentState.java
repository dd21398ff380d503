/*
 * Success case of PainterState, carrying the painter fixed at construction.
 */
package unnamed;

import androidx.compose.ui.graphics.painter.Painter;

/**
 * The image loaded; painter draws it.
 */
public class PainterContentState extends PainterState {
    public final Painter painter;

    public PainterContentState(Painter painter) {
        this.painter = painter;
    }
}
