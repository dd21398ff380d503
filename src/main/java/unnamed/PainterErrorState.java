package unnamed;

/**
 * The image failed to load.
 */
public class PainterErrorState extends PainterState {
}
