package unnamed;

/**
 * The component a set of resources was created for.
 */
public class ServiceHandle {
}
