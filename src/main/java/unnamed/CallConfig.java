/*
 * Mutable holder of per-call settings such as executor, interceptors, authority, size limits and
 * wait-for-ready; every field starts null.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.Executor;

public final class CallConfig {
    public Executor executor;
    public List interceptors;
    public Object[][] methodOptions;
    public CallAuthority authority;
    public Integer maxInboundSize;
    public Integer maxOutboundSize;
    public ChannelInfo channelInfo;
    public Boolean waitForReady;
}
