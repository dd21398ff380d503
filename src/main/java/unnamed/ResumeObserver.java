/*
 * This lifecycle observer overrides only onStart; every other lifecycle callback keeps the
 * interface's empty default.
 */
package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;

/**
 * Resumes continuation when the observed lifecycle starts.
 */
public final class ResumeObserver implements DefaultLifecycleObserver {
    public final CancellableContinuation<Unit> continuation;

    public ResumeObserver(CancellableContinuation<Unit> continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        // This fires on every start of the observed lifecycle, not only the first, and resumes
        // with Unit, so the suspended caller continues without a value.
        this.continuation.resumeWith(Unit.INSTANCE);
    }
}
