/*
 * Exposes a CoordinatorLayout Behavior through a single getter.
 */
package unnamed;

import androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior;

public interface BehaviorProvider {
    Behavior getBehavior();
}
