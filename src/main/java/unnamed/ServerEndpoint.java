/*
 * Holds a host, a port, a retry count and a timeout; the two-argument form sets 3 and 4, the other
 * form sets timeout -1.
 */
package unnamed;

public final class ServerEndpoint {
    public final int retries;
    public final int timeout;
    public final int port;
    public final String host;

    public ServerEndpoint(String host, int port) {
        this.host = host;
        this.port = port;
        this.retries = 3;
        this.timeout = 4;
    }

    public ServerEndpoint(String host, int port, int retries) {
        this.host = host;
        this.port = port;
        this.retries = retries;
        this.timeout = -1;
    }
}
