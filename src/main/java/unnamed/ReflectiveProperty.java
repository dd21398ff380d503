package unnamed;

public class ReflectiveProperty extends PropertyReferenceBase {
    /**
     * Fixes the receiver to NO_RECEIVER and passes arity in the position the other constructor
     * uses for flags.
     */
    public ReflectiveProperty(int arity, Class owner, String name, String signature) {
        super(ReceiverKind.NO_RECEIVER, owner, name, signature, arity);
    }

    public ReflectiveProperty(Object container, Class owner, String name, String signature, int flags) {
        super(container, owner, name, signature, flags);
    }

    @Override
    public Object get(Object receiver) {
        getGetter();
        throw null;
    }
}
