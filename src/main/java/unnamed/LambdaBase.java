package unnamed;

import kotlin.jvm.internal.Lambda;

/**
 * Base of function objects; arity is the number of arguments invoke takes.
 */
public abstract class LambdaBase extends Lambda<Object> {
    public LambdaBase(int arity) {
        super(arity);
    }
}
