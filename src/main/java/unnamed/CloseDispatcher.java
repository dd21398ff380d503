/*
 * A task bound to a listener wrapper's context that delivers a close to a call listener. It keeps
 * the status it was given, and runOnClose passes that status with new metadata to the listener's
 * onClose. The two constructors differ only in which wrapper type supplies the context and in the
 * mode value they record.
 */
package unnamed;

public final class CloseDispatcher extends ContextTask {
    public final int mode;
    public final CallListener listener;
    public final CallStatus target;

    public CloseDispatcher(CallListenerWrapper listener, CallListener clientCallImpl, CallStatus callOptions) {
        super(listener.context, 1);
        this.mode = 0;
        this.listener = clientCallImpl;
        this.target = callOptions;
    }

    public CloseDispatcher(StreamListenerWrapper listener, CallListener clientCallImpl, CallStatus callOptions) {
        super(listener.context, 1);
        this.mode = 1;
        this.listener = clientCallImpl;
        this.target = callOptions;
    }

    @Override
    public final void runOnClose() {
        // Both modes deliver the same close: the listener's onClose with the stored status and a
        // new HeaderMetadata instance.
        switch (this.mode) {
            case 0:
                this.listener.onClose(this.target, new HeaderMetadata());
                return;
            default:
                this.listener.onClose(this.target, new HeaderMetadata());
                return;
        }
    }
}
