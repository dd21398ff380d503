package unnamed;

public interface BehaviorProvider {
    /**
     * Exposes the Behavior without revealing the concrete holder.
     */
    Behavior getBehavior();
}
