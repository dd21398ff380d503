package unnamed;

/**
 * An object registered in a ChannelRegistry.
 */
public class RegistryEntry {
}
