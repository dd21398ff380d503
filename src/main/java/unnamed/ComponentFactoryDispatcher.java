package unnamed;

/**
 * One class serves several factories; kind tells which one. Every one of them returns arg
 * unchanged as the instance.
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
                return arg;
            case 1:
                return arg;
            case 2:
                return arg;
            case 3:
                return arg;
            // Any kind other than 0 to 3 lands here, so an unexpected kind never throws.
            default:
                return arg;
        }
    }
}
