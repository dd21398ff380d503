package unnamed;

/**
 * The builder that a nested builder belongs to.
 */
public class BuilderParent {
}
