/*
 * Alpha lives in the state object that getConstantState returns, while the colour filter lives in
 * this drawable's own paint. draw reads the fill colour for the current state set on every call.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Fills its bounds with the fill colour of its state, at the state's alpha. mutated is set once
 * the drawable has its own state.
 */
public class MaterialShapeDrawable extends Drawable {
    public final MaterialShapeDrawableState drawableState;
    public boolean mutated;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaterialShapeDrawable(MaterialShapeDrawableState drawableState) {
        this.drawableState = drawableState;
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.drawableState.fillColor == null) {
            return;
        }
        this.fillPaint.setStyle(Paint.Style.FILL);
        // setColor also resets the paint alpha from the colour, so the scaling below starts fresh
        // each draw instead of compounding.
        this.fillPaint.setColor(this.drawableState.fillColor.getColorForState(getState(), this.drawableState.fillColor.getDefaultColor()));
        // Example: colour alpha 255 and state alpha 128 give 255 * 128 / 255 = 128; integer
        // division rounds down.
        this.fillPaint.setAlpha(this.fillPaint.getAlpha() * this.drawableState.alpha / 255);
        canvas.drawRect(getBounds(), this.fillPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Unchanged alpha skips invalidateSelf, avoiding a needless redraw.
        if (this.drawableState.alpha != alpha) {
            this.drawableState.alpha = alpha;
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.fillPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always translucent, whatever the colour or alpha.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public Drawable.ConstantState getConstantState() {
        return this.drawableState;
    }
}
