/*
 * Gives a layout manager one API for both axes by branching on orientation in every method. 0
 * reads left, right and width; any other value reads top, bottom and height. Child positions and
 * sizes include decorations and margins, while the container extents come from the layout
 * manager's size and padding. The transformed-bounds methods share the scratch Rect, so each call
 * overwrites the previous result.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Measures a layout manager's children along one axis: orientation 0 is horizontal and 1 is
 * vertical. owner is the layout manager and scratch a Rect.
 */
public class AxisOrientationHelper extends OrientationHelper {
    public final int orientation;

    public AxisOrientationHelper(RecyclerView.LayoutManager layout, int orientation) {
        super(layout);
        this.orientation = orientation;
    }

    private RecyclerView.LayoutManager layout() {
        // owner is cast on every call and has to be a RecyclerView.LayoutManager.
        return (RecyclerView.LayoutManager) this.owner;
    }

    private static RecyclerView.LayoutParams params(View view) {
        // Children must carry RecyclerView.LayoutParams, otherwise the cast throws.
        return (RecyclerView.LayoutParams) view.getLayoutParams();
    }

    @Override
    public int getDecoratedEnd(View view) {
        // Decorated right plus right margin. A view with decorated right 300 and margin 8 ends at
        // 308.
        return this.orientation == 0
            ? layout().getDecoratedRight(view) + params(view).rightMargin
            : layout().getDecoratedBottom(view) + params(view).bottomMargin;
    }

    @Override
    public int getDecoratedMeasurement(View view) {
        RecyclerView.LayoutParams params = params(view);
        // Decorated size plus both margins along the axis. A 200px-wide view with 8px margins on
        // each side measures 216.
        return this.orientation == 0
            ? layout().getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin
            : layout().getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
    }

    @Override
    public int getDecoratedMeasurementInOther(View view) {
        RecyclerView.LayoutParams params = params(view);
        // The same sum across the axis, for example the height of a horizontal list's child.
        return this.orientation == 0
            ? layout().getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin
            : layout().getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
    }

    @Override
    public int getDecoratedStart(View view) {
        // Decorated left minus left margin. Decorated left 100 with margin 8 starts at 92.
        return this.orientation == 0
            ? layout().getDecoratedLeft(view) - params(view).leftMargin
            : layout().getDecoratedTop(view) - params(view).topMargin;
    }

    @Override
    public int getEnd() {
        // The full size of the layout, padding included.
        return this.orientation == 0 ? layout().getWidth() : layout().getHeight();
    }

    @Override
    public int getEndAfterPadding() {
        // Where content may end. Width 1080 with right padding 24 gives 1056.
        return this.orientation == 0
            ? layout().getWidth() - layout().getPaddingRight()
            : layout().getHeight() - layout().getPaddingBottom();
    }

    @Override
    public int getEndPadding() {
        return this.orientation == 0 ? layout().getPaddingRight() : layout().getPaddingBottom();
    }

    @Override
    public int getMode() {
        // The measure-spec mode for this axis, for example EXACTLY or AT_MOST.
        return this.orientation == 0 ? layout().getWidthMode() : layout().getHeightMode();
    }

    @Override
    public int getModeInOther() {
        return this.orientation == 0 ? layout().getHeightMode() : layout().getWidthMode();
    }

    @Override
    public int getStartAfterPadding() {
        return this.orientation == 0 ? layout().getPaddingLeft() : layout().getPaddingTop();
    }

    @Override
    public int getTotalSpace() {
        // Usable length between the paddings. Width 1080 with 24 on each side leaves 1032.
        return this.orientation == 0
            ? layout().getWidth() - layout().getPaddingLeft() - layout().getPaddingRight()
            : layout().getHeight() - layout().getPaddingTop() - layout().getPaddingBottom();
    }

    @Override
    public int getTransformedEndWithDecoration(View view) {
        Rect rect = (Rect) this.scratch;
        // true includes decoration insets. The box also reflects the view's transforms, such as
        // translation and scale.
        layout().getTransformedBoundingBox(view, true, rect);
        return this.orientation == 0 ? rect.right : rect.bottom;
    }

    @Override
    public int getTransformedStartWithDecoration(View view) {
        Rect rect = (Rect) this.scratch;
        layout().getTransformedBoundingBox(view, true, rect);
        return this.orientation == 0 ? rect.left : rect.top;
    }

    @Override
    public void offsetChildren(int offset) {
        // Shifts every child by offset pixels along the axis; positive values move right or down.
        if (this.orientation == 0) {
            layout().offsetChildrenHorizontal(offset);
        } else {
            layout().offsetChildrenVertical(offset);
        }
    }
}
