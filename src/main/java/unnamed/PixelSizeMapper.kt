/*
 * Converts layout measurements into pixel sizes and passes them to the wrapped collector. The kind
 * field picks the input type: 0 reads a Compose Size and 1 reads Constraints, while any other kind
 * drops every value. Values that yield no usable size are skipped rather than forwarded, so the
 * target only ever receives a size.
 */
package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Constraints
import coil.size.Dimension
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector

internal class PixelSizeMapper(
    private val target: FlowCollector<Any?>,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // The cast throws if a kind 0 mapper is given anything other than a Size.
                val size = value as Size
                val pixelSize =
                    when (size) {
                        Size.Unspecified -> coil.size.Size.ORIGINAL
                        else -> {
                            // A side under half a pixel would round to zero, so the value is
                            // dropped; for example 0.4 x 100 emits nothing, while 0.5 x 100
                            // becomes 1 x 100. NaN also fails this check.
                            if (size.width >= 0.5f && size.height >= 0.5f) {
                                // An infinite side passes the check above and becomes Undefined
                                // instead of a pixel count.
                                val w =if (size.width.isFinite()) {
                                    Dimension.Pixels(size.width.roundToInt())
                                }
                                else {
                                    Dimension.Undefined
                                }
                                val h =if (size.height.isFinite()) {
                                    Dimension.Pixels(size.height.roundToInt())
                                }
                                else {
                                    Dimension.Undefined
                                }
                                coil.size.Size(w, h)
                            }
                            else {
                                null
                            }
                        }
                    }
                if (pixelSize != null) target.emit(pixelSize)
            }
            1 -> {
                val cons = value as Constraints
                val pixelSize =
                    when {
                        // isZero holds when either maximum is 0, and then nothing is emitted.
                        cons.isZero -> null
                        else -> {
                            val w = if (cons.hasBoundedWidth) {
                                // Only the maximum is used, so maxWidth 300 with an unbounded
                                // height gives 300 x Undefined.
                                Dimension.Pixels(cons.maxWidth)
                            }
                            else {
                                Dimension.Undefined
                            }
                            val h = if (cons.hasBoundedHeight) {
                                Dimension.Pixels(cons.maxHeight)
                            }
                            else {
                                Dimension.Undefined
                            }
                            coil.size.Size(w, h)
                        }
                    }
                if (pixelSize != null) target.emit(pixelSize)
            }
        }
    }
}
