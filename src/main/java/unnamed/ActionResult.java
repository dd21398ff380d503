package unnamed;

/**
 * What an ActionBuilder builds from its data, flags and extras.
 */
public class ActionResult {
}
