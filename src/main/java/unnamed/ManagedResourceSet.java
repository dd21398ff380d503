package unnamed;

import java.io.Closeable;

/**
 * close() closes only the ChannelExecutor from closeableProvider. It must be set and yield that
 * type. The other providers and the component are left untouched.
 */
public final class ManagedResourceSet implements Closeable {
    public ValueProvider closeableProvider;
    public ValueProvider sideProvider;
    public ValueProvider mainProvider;
    public ServiceHandle component;
    public ValueProvider extraProvider;

    @Override
    public final void close() {
         ((ChannelExecutor) this.closeableProvider.get()).close();
    }
}
