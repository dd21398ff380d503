/*
 * value is public and mutable, so forwarding follows whatever object it holds at each call. A null
 * value takes the non-callback path, because instanceof is false for null. The type test is
 * repeated on every call rather than cached.
 */
package unnamed;

/**
 * Holds a value. When the value is an ActionModeCallback, the action mode callbacks are passed on
 * to it; otherwise preparing reports no change and destroying does nothing.
 */
public class ResolutionValue {
    public Object value;

    public ResolutionValue(Object value) {
        this.value = value;
    }

    public void onDestroyActionMode(ActionModeBase mode) {
        if (this.value instanceof ActionModeCallback) {
            ((ActionModeCallback) this.value).onDestroyActionMode(mode);
        }
    }

    public boolean onPrepareActionMode(ActionModeBase mode, MenuModel menu) {
        return this.value instanceof ActionModeCallback && ((ActionModeCallback) this.value).onPrepareActionMode(mode, menu);
    }
}
