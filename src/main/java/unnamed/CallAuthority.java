package unnamed;

/**
 * The authority a call is made to, when it overrides the channel's.
 */
public class CallAuthority {
}
