package unnamed;

/**
 * Creates the transition shown when an image arrives; NONE shows it without a transition.
 */
public class TransitionFactory {
    public static final TransitionFactory NONE = new TransitionFactory();
}
