package unnamed

import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

class PermitRunner(
    val source: ImageInput,
    val context: ImageOptions,
    val semaphore: Semaphore,
    val policy: DecodePolicy,
) {
    // Runs the blocking decode on the caller's dispatcher while holding one permit.
    suspend fun withPermit(): DecodedImage = semaphore.withPermit {
        // Cancellation interrupts the blocking decode; the permit is released however the block
        // exits.
        runInterruptible { decodeBlocking() }
    }
}
