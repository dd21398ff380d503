/*
 * Adapts resolver callbacks onto the transport's executor. Errors and responses are wrapped in a
 * DispatchAction, kind 0 for an error status and 1 for a response, and run there instead of on the
 * calling thread.
 */
package unnamed;

import io.grpc.Status;

/** Receives resolver results and errors and hands them over to the channel's executor. */
public final class ResultCallback extends FlowUtils {
    public final ChannelHolder channel;
    public final CollectionUtils resolver;
    public final TransportHolder transportHolder;

    public ResultCallback(TransportHolder transportHolder, ChannelHolder channelHolder, ResolverImpl resolverImpl) {
        this.transportHolder = transportHolder;
        this.channel = channelHolder;
        FlowUtils.checkNotNull(resolverImpl, "resolver");
        this.resolver = resolverImpl;
    }

    @Override
    public final void onError(Status status) {
        // An OK status is rejected, so only real failures take the error path.
        FlowUtils.checkArgument(!status.isOk(), "the error status must not be OK");
        this.transportHolder.executor.execute(new DispatchAction(0, this, status));
    }

    @Override
    public final void onResponse(Response response) {
        this.transportHolder.executor.execute(new DispatchAction(1, this, response));
    }
}
