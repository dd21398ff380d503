/*
 * This is an immutable holder of the selected value, stored as given, including null.
 */
package unnamed;

/**
 * A selection for OrderSelectListener kind 0: the value chosen.
 */
public final class SelectEvent {
    public final Object value;

    public SelectEvent(Object value) {
        this.value = value;
    }
}
