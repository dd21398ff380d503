/*
 * Completion callback that frees the MediaPlayer it was built with once playback ends, so each
 * sound player plays only once. The player passed to onCompletion is not used; the stored one is
 * released.
 */
package unnamed;

import android.media.MediaPlayer;

/**
 * Releases a one-shot sound player once it has finished playing. Kind 0 is MainActivity's player,
 * kind 1 OrderTrackingService's; both only release.
 */
public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MediaPlayer player;
    public final int kind;

    public MediaCompletionListener(MediaPlayer player, int kind) {
        this.player = player;
        this.kind = kind;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mp) {
        this.player.release();
    }
}
