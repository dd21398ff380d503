/*
 * Runs one of three suspend jobs chosen by `kind`, with its inputs held in untyped fields and cast
 * back inside `run`. Kind 1 picks a strategy from a `SharingStarted` value. For strategies other
 * than Eagerly and Lazily, it turns subscriber counts into commands and runs a kind-0 task for
 * each one. The last branch works on a `RegisterActivity` and ends by invoking a callback.
 */
package unnamed

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.example.velox.RegisterActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

// kind 0 applies one sharing command, kind 1 shares the upstream flow into the state flow,
// any other kind records the legal acceptance and removes the overlay view.
class FlowCollectTask(
    val kind: Int,
    var state: Any?,
    val source: Any?,
    val collector: Any?,
    val value: Any?,
) {
    /**
     * Fixes kind at 0 and leaves `state` null, so the caller must set `state` to a
     * `SharingCommand` before `run`, or the cast fails.
     */
    constructor(source: Flow<Float?>, collector: MutableStateFlow<Float?>, value: Float?) :
        this(0, null, source, collector, value)

    suspend fun run() {
        when (kind) {
            0 -> {
                val shared = collector as MutableStateFlow<Float?>
                when (state as SharingCommand) {
                    // Suspends while forwarding every upstream value into the state flow; it ends
                    // only when cancelled, for example by `collectLatest` when a new command
                    // arrives.
                    SharingCommand.START -> (source as Flow<Float?>).collect(shared)
                    SharingCommand.STOP -> Unit
                    SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                        // The identity check against `FlowSymbols.NO_VALUE` chooses between
                        // re-emitting this value and clearing the replay cache.
                        val initial = value as Float?
                        if (initial !== FlowSymbols.NO_VALUE) {
                            shared.tryEmit(initial)
                        } else {
                            shared.resetReplayCache()
                        }
                    }
                }
            }
            1 -> {
                val upstream = source as Flow<Float?>
                val shared = collector as MutableStateFlow<Float?>
                val started = state as SharingStarted
                // `distinctUntilChanged` keeps a repeated START from cancelling and restarting an
                // upstream collection that is already running.
                when {
                    started === SharingStarted.Eagerly -> upstream.collect(shared)
                    started === SharingStarted.Lazily -> {
                        // Suspends until at least one subscriber appears, then collects with no
                        // stop.
                        shared.subscriptionCount.first { it > 0 }
                        upstream.collect(shared)
                    }
                    else -> started.command(shared.subscriptionCount)
                        .distinctUntilChanged()
                        .collectLatest { command ->
                            FlowCollectTask(upstream, shared, value as Float?).apply { state = command }.run()
                        }
                }
            }
            else -> {
                // Acceptance is recorded before the overlay is removed, and the callback runs
                // last.
                val activity = state as RegisterActivity
                activity.legalManager.recordAcceptance(source as String, activity.legalVersion)
                val decorView = activity.window.decorView
                (decorView as ViewGroup).removeView(collector as ComposeView)
                (value as () -> Unit).invoke()
            }
        }
    }
}
