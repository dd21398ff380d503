/*
 * Decodes the whole byte array synchronously; a DecodedImage with a null bitmap means
 * BitmapFactory could not decode it.
 */
package unnamed

import android.graphics.BitmapFactory

/**
 * Decodes the runner's source on the calling thread into a bitmap of the options' config.
 */
internal fun PermitRunner.decodeBlocking(): DecodedImage {
    val options = BitmapFactory.Options()
    options.inPreferredConfig = context.config
    return DecodedImage(BitmapFactory.decodeByteArray(source.bytes, 0, source.bytes.size, options))
}
