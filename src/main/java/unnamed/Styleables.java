/*
 * The generated CoordinatorLayout_Layout array is held by reference, not copied, under one
 * constant name. A TypedArray obtained with it is indexed by the positions listed in the class
 * comment.
 */
package unnamed;

import com.example.velox.R;

/**
 * Attribute sets read from layout XML. COORDINATOR_LAYOUT_LAYOUT holds, by index, gravity (0),
 * anchor (1), anchorGravity (2), behavior (3), dodgeInsetEdges (4), insetEdge (5) and keyline (6).
 */
public final class Styleables {
    public static final int[] COORDINATOR_LAYOUT_LAYOUT = R.styleable.CoordinatorLayout_Layout;

    private Styleables() {
    }
}
