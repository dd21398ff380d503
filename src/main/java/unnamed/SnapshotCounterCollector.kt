/*
 * Loads a value for each snapshot change of owner.counter and stores it in snapshotCounter, and a
 * newer counter cancels a load still running.
 */
package unnamed

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.mapLatest

class SnapshotCounterCollector(private val owner: CounterState) {
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun collectCounter() {
        snapshotFlow {
                owner.counter
            }
            .mapLatest {
                owner.loadCounter(it)
            }
            .collect {
                owner.snapshotCounter = it
            }
    }
}
