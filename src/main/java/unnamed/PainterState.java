package unnamed;

/**
 * State of an image painter.
 */
public class PainterState {
}
