/*
 * Two no-argument callbacks; the caller chooses which to fire.
 */
package unnamed;

/**
 * Receives the default and the alternate action.
 */
public interface ActionTarget {

    void onDefaultAction();

    void onAlternateAction();
}
