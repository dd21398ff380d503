/*
 * Margin layout parameters that carry coordinator options read from XML: gravity, anchor id and
 * anchor gravity, keyline, the inset edges a view consumes and dodges, and an optional behavior.
 * The behavior is built by reflection from a class name in the attributes, and its constructors
 * are cached by that resolved name. Only the attribute-set constructor reads attributes or creates
 * a behavior. The other constructors take size or margins from their argument, set the same
 * defaults and leave behavior null. isFlagSet exposes two handled-state booleans through a small
 * integer code.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Struttura di layout specifica per i comportamenti.
 */
public final class BehaviorLayoutParams extends ViewGroup.MarginLayoutParams {

    /**
     * Set only by the attribute-set constructor, and only when the styleable has a non-empty class
     * name that resolves and instantiates; it is null otherwise.
     */
    public CoordinatorBehavior behavior;
    public boolean hasBehaviorClass = false;

    /**
     * Every constructor allocates its own Rect, so instances never share one.
     */
    public final Rect bounds;
    public View anchorView;

    public View anchorDirectChild;

    public boolean isTouchHandled;

    public boolean hasInsets;
    public boolean isNestedScrollHandled;

    public int keylineId;

    public int gravity;
    public int anchorGravity;

    /** ID della vista di ancoraggio. */
    public int anchorId;
    /**
     * Bordi dell'inserto che devono intersecare per sganciare questa vista.
     */
    public int dodgeInsetEdges;
    /**
     * Bordi degli inserti consumati da questa vista.
     */
    public int insetEdge;

    public int layoutLeft;
    public int layoutTop;

    public BehaviorLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Defaults are assigned first: a value of -1 for keylineId and anchorId marks them as
        // unset, and each later read keeps the same default when the attribute is absent.
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keylineId = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.bounds = new Rect();
        // Indices 0 to 6 below are positions in Styleables.COORDINATOR_LAYOUT_LAYOUT, each read
        // into the field it is assigned to.
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.COORDINATOR_LAYOUT_LAYOUT);
        this.gravity = a.getInteger(0, 0);
        this.anchorId = a.getResourceId(1, -1);
        this.anchorGravity = a.getInteger(2, 0);
        this.keylineId = a.getInteger(6, -1);
        this.insetEdge = a.getInt(5, 0);
        this.dodgeInsetEdges = a.getInt(4, 0);
        // This is true whenever the attribute is present, even with an empty value, in which case
        // behavior stays null.
        this.hasBehaviorClass = a.hasValue(3);
        if (this.hasBehaviorClass) {
            String behaviorClassName = a.getString(3);

            CoordinatorBehavior behavior;
            String packageName = CoordinatorLayout.WIDGET_PACKAGE_NAME;
            if (TextUtils.isEmpty(behaviorClassName)) {
                behavior = null;
            } else {
                // With an app package a.b, ".Foo" becomes "a.b.Foo" and "Foo" becomes
                // WIDGET_PACKAGE_NAME + ".Foo" when that is non-empty. A name such as "x.Foo" is
                // used as written.
                if (behaviorClassName.startsWith(".")) {
                    // Check if it starts with '.' as this is shorthand for the app's package...
                    behaviorClassName = context.getPackageName() + behaviorClassName;
                } else if (behaviorClassName.indexOf('.') < 0) {
                    // If there's no '.' in the name at all, assume it is a simple class name
                    // prefix with the 'developer's choice' package, if set.
                    String packageName1 = CoordinatorLayout.WIDGET_PACKAGE_NAME;
                    if (!TextUtils.isEmpty(packageName1)) {
                        behaviorClassName = packageName1 + '.' + behaviorClassName;
                    }
                }

                Constructor<CoordinatorBehavior> c = null;
                try {
                    // The cache map is created and stored on first use and keyed by the fully
                    // resolved name, so a later layout with the same class skips the class lookup.
                    Map<String, Constructor<CoordinatorBehavior>> constructors = CoordinatorLayout.sConstructors.get();
                    if (constructors == null) {
                        constructors = new HashMap<>();
                        CoordinatorLayout.sConstructors.set(constructors);
                    }
                    c = (Constructor<CoordinatorBehavior>) constructors.get(behaviorClassName);
                    if (c == null) {
                        // The class is loaded through the context's class loader with initialize
                        // set to false. getConstructor needs a public constructor matching
                        // CONSTRUCTOR_PARAMS, and newInstance calls it with (context, attrs).
                        final Class<CoordinatorBehavior> clazz = (Class<CoordinatorBehavior>) Class.forName(behaviorClassName, false, context.getClassLoader());
                        c = clazz.getConstructor(CoordinatorLayout.CONSTRUCTOR_PARAMS);
                        c.setAccessible(true);
                        constructors.put(behaviorClassName, c);
                    }
                    behavior = c.newInstance(context, attrs);
                } catch (Exception e) {
                    RuntimeFailure.fail("Could not inflate Behavior subclass " + behaviorClassName, e);
                    throw null;
                }
            }

            this.behavior = behavior;
        }
        // All reads are done before recycle, and the TypedArray must not be touched after this
        // call.
        a.recycle();

        CoordinatorBehavior behavior = this.behavior;
        if (behavior != null) {
            // The behavior is attached only after every field has been set, so it sees fully
            // initialised params.
            behavior.onAttachedToLayoutParams(this);
        }
    }

    public BehaviorLayoutParams() {
        // A value of -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height.
        super(-2, -2);
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keylineId = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.bounds = new Rect();
    }

    public BehaviorLayoutParams(BehaviorLayoutParams p) {
        // Only what the superclass copies is taken from p. Coordinator fields, behavior and
        // anchors start from defaults rather than from p.
        super(p);
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keylineId = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.bounds = new Rect();
    }

    public BehaviorLayoutParams(ViewGroup.MarginLayoutParams p) {
        super(p);
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keylineId = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.bounds = new Rect();
    }

    public BehaviorLayoutParams(ViewGroup.LayoutParams p) {
        super(p);
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keylineId = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.bounds = new Rect();
    }

    /**
     * A flag of 0 reads isTouchHandled and 1 reads isNestedScrollHandled. Any other value gives
     * false.
     */
    public final boolean isFlagSet(int flag) {
        if (flag == 0) {
            return this.isTouchHandled;
        } else if (flag == 1) {
            return this.isNestedScrollHandled;
        }
        return false;
    }
}
