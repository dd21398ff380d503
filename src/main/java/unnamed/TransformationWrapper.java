/*
 * Wraps another text transformation and then, when the shared TextDirectionFormatter reports
 * direction 1, passes the whole result through its unicodeWrap. In edit mode the text is returned
 * untouched, skipping both steps. Focus changes are only forwarded to the wrapped method. A null
 * delegate is allowed: the text then goes straight to the direction check.
 */
package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

public final class TransformationWrapper implements TransformationMethod {
    public final TransformationMethod delegate;

    public TransformationWrapper(TransformationMethod delegate) {
        this.delegate = delegate;
    }

    @Override
    public final CharSequence getTransformation(CharSequence source, View view) {
        // In design tools the source is shown as is, without the delegate or wrapping.
        if (view.isInEditMode()) {
            return source;
        }
        TransformationMethod transformationMethod = this.delegate;
        if (transformationMethod != null) {
            source = transformationMethod.getTransformation(source, view);
        }
        // A null result from the delegate is returned unchanged rather than wrapped.
        if (source == null || TextDirectionFormatter.getInstance().getDirection() != 1) {
            return source;
        }
        TextDirectionFormatter instance = TextDirectionFormatter.getInstance();
        return instance.unicodeWrap(source, 0, source.length());
    }

    @Override
    public final void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        TransformationMethod transformationMethod = this.delegate;
        if (transformationMethod != null) {
            transformationMethod.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }
}
