/*
 * Starts at IDLE; updateState overwrites the state with no transition checks and no listeners.
 */
package unnamed;

import io.grpc.ConnectivityState;

/**
 * Holds the channel's current connectivity state.
 */
public class ConnectivityStateManager {
    public ConnectivityState state = ConnectivityState.IDLE;

    public void updateState(ConnectivityState newState) {
        this.state = newState;
    }
}
