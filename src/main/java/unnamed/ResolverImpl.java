package unnamed;

/**
 * The name resolver a listener reports for.
 */
public class ResolverImpl extends CollectionUtils {
}
