package unnamed;

/**
 * The final status a call is closed with.
 */
public class CallStatus {
}
