/*
 * Turns a loaded drawable into a bitmap-backed result. A BitmapDrawable whose config is in
 * ImageUtils.BITMAP_CONFIGS is reused as is. Any other drawable is redrawn by
 * BitmapUtils.createBitmap with the default options. The bitmap is then rewrapped with the
 * original cached flag, source and key.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import coil.request.ImageRequest
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.loadBitmap(
    source: BitmapSource,
    result: LoadResult,
    defaultOptions: ImageOptions,
    list: List<Any?>,
    callback: BitmapCallback,
    request: ImageRequest
): LoadResult? {
    val obj: Bitmap
    val drawable: Drawable = result.drawable
    if (drawable is BitmapDrawable) {
        val bitmap = drawable.bitmap
        var config = bitmap.config
        // Bitmap.getConfig can return null for formats with no matching constant, and such a
        // bitmap is checked as ARGB_8888.
        if (config == null) {
            config = Bitmap.Config.ARGB_8888
        }
        if (!ArrayUtils.contains(ImageUtils.BITMAP_CONFIGS, config)) {
            obj = BitmapUtils.createBitmap(
                drawable,
                defaultOptions.config,
                defaultOptions.size,
                defaultOptions.scale,
                defaultOptions.allowInexactSize
            )
        } else {
            obj = drawable.bitmap
        }
    } else {
        obj =
            BitmapUtils.createBitmap(drawable, defaultOptions.config, defaultOptions.size, defaultOptions.scale, defaultOptions.allowInexactSize)
    }
    // Only an empty list lets control reach the final return. A non-null item reports through
    // Fail.unexpected and yields null, and a null item throws.
    list.forEach { item: Any? ->
        if (item != null) {
            Fail.unexpected()
            return null
        }
        // Un elemento nulo no puede aplicarse
        throw NullPointerException()
    }
    return LoadResult(BitmapDrawable(request.context.getResources(), obj), result.cached, result.source, result.key)
}
