package unnamed;

import android.view.View;

/**
 * Receives the start, end and cancellation of a view's animation.
 */
public interface AnimatorListener {

    void onAnimationStart(View view);

    void onAnimationEnd(View view);

    void onAnimationCancel(View view);
}
