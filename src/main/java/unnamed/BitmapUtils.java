/*
 * Thin static forwards to Kotlin runtime checks and to coil's drawable conversion, so Java callers
 * need no Kotlin-specific call syntax. Each method only delegates and adds no logic of its own.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import coil.size.Scale;
import coil.size.Size;
import coil.util.DrawableUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Static helpers shared by the app and the inlined library code: Kotlin's null-safe equality and
 * lateinit check, and coil's drawable-to-bitmap conversion.
 */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** Null-safe equality: both null, or a.equals(b). */
    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    /** Throws the UninitializedPropertyAccessException for a lateinit property read before set. */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /**
     * Draws the drawable into a new bitmap of the given config, sized from size and scale (coil
     * Size and Scale); allowInexactSize lets the drawable's own size be used when it is close.
     */
    public static Bitmap createBitmap(Drawable drawable, Bitmap.Config config, Object size, Object scale, boolean allowInexactSize) {
        // size and scale are typed Object for the callers and cast here, so anything other than a
        // coil Size and Scale throws ClassCastException before any drawing happens.
        return DrawableUtils.INSTANCE.convertToBitmap(drawable, config, (Size) size, (Scale) scale, allowInexactSize);
    }
}
