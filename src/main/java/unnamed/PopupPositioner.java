/*
 * Positions a tooltip popup relative to its anchor after layout, measuring the bubble first so
 * that its size is known before the offsets are computed.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.example.velox.MainActivity;

/**
 * Posted to a tooltip's anchor (kind 8), so it runs once the anchor is laid out: shows the popup
 * centred above the anchor. Nothing is shown when the screen is closing or the anchor has left the
 * window.
 */
public final class PopupPositioner implements Runnable {
    public final MainActivity activity;
    public final PopupWindow popupWindow;
    public final View anchor;
    public final int kind;

    public PopupPositioner(MainActivity mainActivity, PopupWindow popupWindow, View anchor, int kind) {
        this.activity = mainActivity;
        this.popupWindow = popupWindow;
        this.anchor = anchor;
        this.kind = kind;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View anchor = this.anchor;
        if (this.activity.isFinishing() || anchor.getWindowToken() == null) {
            return;
        }
        View content = this.popupWindow.getContentView();
        // 0 is MeasureSpec.UNSPECIFIED: the bubble's own size.
        content.measure(0, 0);
        // Centres horizontally: an anchor 100 px wide and a bubble 60 px wide give an offset of
        // 20.
        int xOffset = (anchor.getWidth() - content.getMeasuredWidth()) / 2;
        // showAsDropDown places the popup below the anchor, so moving up by the anchor's height
        // plus the bubble's height puts the bubble right above it: 40 and 30 give -70.
        int yOffset = -(anchor.getHeight() + content.getMeasuredHeight());
        this.popupWindow.showAsDropDown(anchor, xOffset, yOffset);
    }
}
