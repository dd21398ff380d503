/*
 * Four notifications: ready, success and failure each with a MotionTracker, and stop.
 */
package unnamed;

public interface ChannelCallback {
    void onReady();
    void onSuccess(MotionTracker result);
    void onFailure(MotionTracker result);
    void onStop();
}
