package unnamed;

import com.google.firebase.components.Component;

/**
 * One class serves several factories: kind picks which Component method builds the instance, and
 * arg is passed through unchanged.
 */
public final class ComponentFactoryDispatcher implements com.google.firebase.components.ComponentFactory
{
    public final int kind;
    public final Object arg;

    public ComponentFactoryDispatcher(Object arg, int kind) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object create(final com.google.firebase.components.ComponentContainer componentContainer) {
        int kind = this.kind;
        Object arg = this.arg;
        switch (kind) {
            case 0:
                return Component.c(arg, componentContainer);
            case 1:
                return Component.e(arg, componentContainer);
            case 2:
                return Component.d(arg, componentContainer);
            case 3:
                return Component.b(arg, componentContainer);
            // Any kind other than 0 to 3 lands here, so an unexpected kind never throws.
            default:
                return Component.a(arg, componentContainer);
        }
    }
}
