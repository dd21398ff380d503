/*
 * Abstract handle on one view property: subclasses implement reading, writing and change
 * detection. key, type and the two SDK levels are not set by the constructor.
 */
package unnamed;

import android.view.View;

/**
 * Reads and writes one property of a view. key is the view tag it is stored under where the
 * platform lacks it, type its value class, and the two SDK levels the first ones with framework
 * and with compat support.
 */
public abstract class PropertyAccessor {
    /**
     * Only kind is fixed at construction; the other fields start at 0 or null until assigned.
     */
    public final int kind;
    public int key;
    public Class type;
    public int frameworkMinimumSdk;
    public int compatMinimumSdk;

    public PropertyAccessor(int kind) {
        this.kind = kind;
    }

    public abstract Object getValue(View view);

    public abstract void setValue(View view, Object value);

    /**
     * True when setting newValue over oldValue would change the property.
     */
    public abstract boolean valuesDiffer(Object oldValue, Object newValue);
}
