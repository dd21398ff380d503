package unnamed;

/**
 * Builds a StartPoint.
 */
public class StartPointBuilder {
    public Object build() {
        return new StartPoint();
    }
}
