/*
 * Immutable pair of a gRPC ConnectivityState and its Status, with value equality and a compact
 * text form.
 */
package unnamed;

import io.grpc.ConnectivityState;
import io.grpc.Status;

public final class ConnectivityStateInfo {
    public final ConnectivityState state;
    public final Status status;

    public ConnectivityStateInfo(ConnectivityState state, Status status) {
        this.state = state;
        // Only status is null-checked; state is stored as given.
        FlowUtils.checkNotNull(status, "status is null");
        this.status = status;
    }

    public static ConnectivityStateInfo forState(ConnectivityState state) {
        // forState always pairs the state with Status.OK, so it refuses TRANSIENT_FAILURE, which
        // the message routes to forError.
        FlowUtils.checkArgument(state != ConnectivityState.TRANSIENT_FAILURE,
                "state is TRANSIENT_ERROR. Use forError() instead");
        return new ConnectivityStateInfo(state, Status.OK);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ConnectivityStateInfo)) {
            return false;
        }
        ConnectivityStateInfo that = (ConnectivityStateInfo) obj;
        // Status is compared by reference, so two infos are equal only when they hold the same
        // Status object.
        return this.state.equals(that.state) && this.status == that.status;
    }

    @Override
    public int hashCode() {
        return this.state.hashCode() ^ this.status.hashCode();
    }

    @Override
    public String toString() {
        // An OK status prints just the state, e.g. READY; otherwise the status follows in
        // parentheses.
        if (this.status.isOk()) {
            return this.state.toString();
        } else {
            return this.state + "(" + this.status + ")";
        }
    }
}
