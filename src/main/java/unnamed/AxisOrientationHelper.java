package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Measures a layout manager's children along one axis: orientation 0 is horizontal and 1 is
 * vertical. b is the layout manager and c_2 a scratch Rect. In the order of the methods:
 * decorated end, decorated measurement, decorated measurement across the axis, decorated start,
 * end, end after padding, end padding, measure mode, mode across the axis, start after padding,
 * total space, transformed end and start with decoration, and offsetting all children.
 */
public class AxisOrientationHelper extends OrientationHelper {
    public final int orientation;

    public AxisOrientationHelper(RecyclerView.LayoutManager layout, int orientation) {
        super(layout);
        this.orientation = orientation;
    }

    private RecyclerView.LayoutManager layout() {
        return (RecyclerView.LayoutManager) this.b;
    }

    private static RecyclerView.LayoutParams params(View view) {
        return (RecyclerView.LayoutParams) view.getLayoutParams();
    }

    @Override
    public int b(View view) {
        return this.orientation == 0
            ? layout().getDecoratedRight(view) + params(view).rightMargin
            : layout().getDecoratedBottom(view) + params(view).bottomMargin;
    }

    @Override
    public int c(View view) {
        RecyclerView.LayoutParams params = params(view);
        return this.orientation == 0
            ? layout().getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin
            : layout().getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
    }

    @Override
    public int d(View view) {
        RecyclerView.LayoutParams params = params(view);
        return this.orientation == 0
            ? layout().getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin
            : layout().getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
    }

    @Override
    public int e(View view) {
        return this.orientation == 0
            ? layout().getDecoratedLeft(view) - params(view).leftMargin
            : layout().getDecoratedTop(view) - params(view).topMargin;
    }

    @Override
    public int f() {
        return this.orientation == 0 ? layout().getWidth() : layout().getHeight();
    }

    @Override
    public int g() {
        return this.orientation == 0
            ? layout().getWidth() - layout().getPaddingRight()
            : layout().getHeight() - layout().getPaddingBottom();
    }

    @Override
    public int h() {
        return this.orientation == 0 ? layout().getPaddingRight() : layout().getPaddingBottom();
    }

    @Override
    public int i() {
        return this.orientation == 0 ? layout().getWidthMode() : layout().getHeightMode();
    }

    @Override
    public int j() {
        return this.orientation == 0 ? layout().getHeightMode() : layout().getWidthMode();
    }

    @Override
    public int k() {
        return this.orientation == 0 ? layout().getPaddingLeft() : layout().getPaddingTop();
    }

    @Override
    public int l() {
        return this.orientation == 0
            ? layout().getWidth() - layout().getPaddingLeft() - layout().getPaddingRight()
            : layout().getHeight() - layout().getPaddingTop() - layout().getPaddingBottom();
    }

    @Override
    public int m(View view) {
        Rect rect = (Rect) this.c_2;
        layout().getTransformedBoundingBox(view, true, rect);
        return this.orientation == 0 ? rect.right : rect.bottom;
    }

    @Override
    public int n(View view) {
        Rect rect = (Rect) this.c_2;
        layout().getTransformedBoundingBox(view, true, rect);
        return this.orientation == 0 ? rect.left : rect.top;
    }

    @Override
    public void o(int offset) {
        if (this.orientation == 0) {
            layout().offsetChildrenHorizontal(offset);
        } else {
            layout().offsetChildrenVertical(offset);
        }
    }
}
