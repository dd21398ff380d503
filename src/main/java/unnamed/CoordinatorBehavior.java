/*
 * Base behavior with a no-op attach hook. Both constructors ignore their arguments, so subclasses
 * must read any XML attributes themselves.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Behavior of a coordinated child view. Subclasses named in layout XML need a public
 * (Context, AttributeSet) constructor.
 */
public class CoordinatorBehavior {
    public CoordinatorBehavior() {
    }

    public CoordinatorBehavior(Context context, AttributeSet attrs) {
    }

    /**
     * Called once the behavior is attached to a child's layout params. This base does nothing.
     */
    public void onAttachedToLayoutParams(BehaviorLayoutParams params) {
    }
}
