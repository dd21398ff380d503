package unnamed;

/**
 * The component an orientation helper measures for.
 */
public class OwnerComponent {
}
