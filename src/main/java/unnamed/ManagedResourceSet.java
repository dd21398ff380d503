/*
 * Holds several providers and a service handle for injection. close() uses only closeableProvider:
 * it casts the provided object to ChannelExecutor and closes it.
 */
package unnamed;

import java.io.Closeable;

import javax.inject.Provider;

public final class ManagedResourceSet implements Closeable {
    public Provider closeableProvider;
    public Provider sideProvider;
    public Provider mainProvider;
    public ServiceHandle component;
    public Provider extraProvider;

    @Override
    public final void close() {
         ((ChannelExecutor) this.closeableProvider.get()).close();
    }
}
