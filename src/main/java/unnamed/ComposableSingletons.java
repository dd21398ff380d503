/*
 * Holds two Compose lambdas, each created once with a fixed key, with tracked set to false, and
 * with a factory chosen by index 0 or 1.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-645154834, false, new ComposableLambdaFactory(0));
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-372631732, false, new ComposableLambdaFactory(1));
}
