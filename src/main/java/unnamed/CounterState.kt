/*
 * Holds a counter in Compose snapshot state plus a plain field for its last loaded value;
 * loadCounter only calls loader.
 */
package unnamed

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue

/**
 * A counter kept in snapshot state, so snapshotFlow sees its changes, and the value last loaded
 * for it. loadCounter loads the value for a counter through loader.
 */
class CounterState(private val loader: suspend (Int) -> Any?) {
    var counter: Int by mutableIntStateOf(0)
    /**
     * A plain var, so its changes are not seen by snapshotFlow or by composition.
     */
    var snapshotCounter: Any? = null

    suspend fun loadCounter(value: Int): Any? = loader(value)
}
