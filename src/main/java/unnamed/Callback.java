package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument Kotlin function (result callbacks, predicates). Implementations can be passed
 * wherever Kotlin expects a Function1.
 */
public interface Callback extends Function1<Object, Object> {
}
