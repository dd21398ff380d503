/*
 * Holds the shared drawing settings of a MaterialShapeDrawable as a Drawable.ConstantState, so
 * drawables created from it start with the same shape, colors, tint, scale, elevation, shadow mode
 * and paint style. One constructor starts from a ShapeAppearance with default values; the other
 * copies every field of an existing state, making its own Rect for the padding while sharing the
 * other object references. newDrawable builds a MaterialShapeDrawable over this state and marks it
 * mutated before returning it.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.google.android.material.shape.ShapeAppearanceModel;

public class MaterialShapeDrawableState extends Drawable.ConstantState {
    public ColorStateList fillColor = null;
    public ColorStateList strokeColor = null;
    public ColorStateList tintList = null;
    /**
     * Tint mode defaults to SRC_IN in both constructors unless the copy constructor overwrites it.
     */
    public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    public Rect padding = null;
    public float interpolation;
    public float parentElevation;
    public ShapeAppearance shapeAppearance;
    public ShapeAppearanceModel shapeAppearanceModel;
    /**
     * Opacity from 0 to 255; both constructors start at 255, fully opaque.
     */
    public int alpha;
    public float scaleX;
    public float scaleY;
    public float elevation;
    public int shadowMode;
    public int drawableIndex;
    public Paint.Style paintStyle;

    public MaterialShapeDrawableState(MaterialShapeDrawableState materialShapeDrawableState) {
        // Defaults are set first so every field has a value; the copy then overwrites each of them
        // with the source's value.
        this.alpha = 255;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.elevation = 0.0f;
        this.parentElevation = 0.0f;
        this.shadowMode = 0;
        this.drawableIndex = 0;
        this.paintStyle = Paint.Style.FILL_AND_STROKE;
        // ShapeAppearance, the model and the ColorStateLists are shared by reference with the
        // source state, not duplicated.
        this.shapeAppearance = materialShapeDrawableState.shapeAppearance;
        this.shapeAppearanceModel = materialShapeDrawableState.shapeAppearanceModel;
        this.interpolation = materialShapeDrawableState.interpolation;
        this.fillColor = materialShapeDrawableState.fillColor;
        this.strokeColor = materialShapeDrawableState.strokeColor;
        this.tintMode = materialShapeDrawableState.tintMode;
        this.tintList = materialShapeDrawableState.tintList;
        this.alpha = materialShapeDrawableState.alpha;
        this.scaleX = materialShapeDrawableState.scaleX;
        this.drawableIndex = materialShapeDrawableState.drawableIndex;
        this.scaleY = materialShapeDrawableState.scaleY;
        this.elevation = materialShapeDrawableState.elevation;
        this.parentElevation = materialShapeDrawableState.parentElevation;
        this.shadowMode = materialShapeDrawableState.shadowMode;
        this.paintStyle = materialShapeDrawableState.paintStyle;
        // A null padding stays null; a non-null one gets a new Rect, so changing one state's
        // padding does not change the other's.
        if (materialShapeDrawableState.padding != null) {
            this.padding = new Rect(materialShapeDrawableState.padding);
        }
    }

    @Override
    public Drawable newDrawable() {
        // The new drawable is built over this very state object rather than a copy of it.
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(this);
        materialShapeDrawable.mutated = true;
        return materialShapeDrawable;
    }

    public MaterialShapeDrawableState(ShapeAppearance shapeAppearance) {
        this.alpha = 255;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.elevation = 0.0f;
        this.parentElevation = 0.0f;
        this.shadowMode = 0;
        this.drawableIndex = 0;
        this.paintStyle = Paint.Style.FILL_AND_STROKE;
        this.shapeAppearance = shapeAppearance;
        // This constructor leaves shapeAppearanceModel null; only shapeAppearance is supplied.
        this.shapeAppearanceModel = null;
    }

    @Override
    public final int getChangingConfigurations() {
        // A mask of 0 reports that no configuration change affects this state.
        return 0;
    }
}
