package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * A no-argument Kotlin function (a screen action such as "go back"). Implementations can be
 * passed wherever Kotlin expects a Function0.
 */
public interface ActionHandler extends Function0<Object> {
}
