/*
 * Constants and a per-thread constructor cache used to create behaviors from class names written
 * in layout XML.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import java.lang.reflect.Constructor;
import java.util.Map;

/**
 * Shared state for inflating behaviors named in layout XML: the package a bare class name is
 * looked up in, a per-thread cache of behavior constructors by class name, and the constructor's
 * parameter types.
 */
public final class CoordinatorLayout {
    /**
     * Null when the class loader reports no package for CoordinatorBehavior.
     */
    public static final String WIDGET_PACKAGE_NAME = CoordinatorBehavior.class.getPackage() != null
        ? CoordinatorBehavior.class.getPackage().getName() : null;
    /**
     * get returns null on each thread until a map is set, so a map must be created before the
     * first caching.
     */
    public static final ThreadLocal<Map<String, Constructor<CoordinatorBehavior>>> sConstructors = new ThreadLocal<>();
    public static final Class<?>[] CONSTRUCTOR_PARAMS = {Context.class, AttributeSet.class};

    private CoordinatorLayout() {
    }
}
