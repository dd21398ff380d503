/*
 * Every mutating method of a subclass has to call copyOnWrite first; otherwise it would change a
 * message that was already handed out.
 */
package unnamed;

/**
 * Base of message builders: instance is the message being built. Once it has been handed out
 * (isBuilt), copyOnWrite gives the builder a copy to change, so the handed-out message stays as it
 * was.
 */
public abstract class GeneratedMessageBuilder {
    public final Object parent;
    public Object instance = new Route();
    public boolean isBuilt;

    public GeneratedMessageBuilder(Object parent) {
        this.parent = parent;
    }

    public void copyOnWrite() {
        if (this.isBuilt) {
            // isBuilt is then cleared, so later edits reuse this copy instead of copying each
            // time.
            this.instance = ((Route) this.instance).copy();
            this.isBuilt = false;
        }
    }
}
