package unnamed;

/**
 * A session with a bound service.
 */
public class ServiceSession {
}
