/*
 * A single shared object compared by identity, so no real value can equal it. Its toString gives
 * NO_VALUE for readable output.
 */
package unnamed

// Marker for "no value" in a shared flow's initial value: a STOP_AND_RESET_REPLAY_CACHE command
// with it clears the replay cache instead of emitting it (see FlowCollectTask kind 0).
object FlowSymbols {
    @JvmField
    val NO_VALUE: Any = object : Any() {
        override fun toString() = "NO_VALUE"
    }
}
