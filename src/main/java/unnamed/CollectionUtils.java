/*
 * Exposes Kotlin list builders to Java callers. It also keeps one static flag that lives as long
 * as the process, so the flag survives activity recreation until the process ends.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Kotlin list builders (kotlin.collections) for the Java callers, and the process-wide flag
 * that the app configuration was already requested.
 */
public class CollectionUtils {
    /** Set once the main screen has requested config/app_clientes in this process. */
    public static boolean appConfigChecked;

    /** Read-only list of the elements. */
    public static List listOf(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }

    /** New mutable ArrayList holding the elements. */
    public static ArrayList arrayListOf(Object[] elements) {
        return CollectionsKt.arrayListOf(elements);
    }
}
