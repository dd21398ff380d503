package unnamed;

/**
 * Listens for a service connection.
 */
public class ServiceConnectionListener {
}
