/*
 * Forwards animation calls to a View's ViewPropertyAnimator through a WeakReference, so the
 * wrapper does not keep the view alive; once the view has been collected, every call does nothing.
 * setListener wraps a non-null listener in a ViewAnimationListener bound to the view, and null
 * clears the listener.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

import java.lang.ref.WeakReference;

public final class ViewAnimatorWrapper {
    public final WeakReference<View> viewRef;

    public ViewAnimatorWrapper(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    public final void animateAlpha(float f) {
        // Each method reads the reference again, because the view can be collected between calls.
        View view = this.viewRef.get();
        if (view != null) {
            view.animate().alpha(f);
        }
    }

    public final void cancelAnimation() {
        View view = this.viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    public final void setDuration(long j) {
        View view = this.viewRef.get();
        if (view != null) {
            view.animate().setDuration(j);
        }
    }

    public final void setListener(ViewPropertyAnimatorListener listener) {
        View view = this.viewRef.get();
        if (view != null) {
            if (listener != null) {
                // The adapter gets both the listener and the view, so the listener can be given
                // the view it animates.
                view.animate().setListener(new ViewAnimationListener(listener, view));
            } else {
                view.animate().setListener(null);
            }
        }
    }

    public final void animateTranslationY(float f) {
        View view = this.viewRef.get();
        if (view != null) {
            view.animate().translationY(f);
        }
    }
}
