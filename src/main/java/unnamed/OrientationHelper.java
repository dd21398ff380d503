/*
 * Defines layout measurements along one axis. Subclasses supply each abstract measure, and a
 * factory picks the subclass by orientation. Each instance keeps its owner and a scratch object
 * whose type matches the constructor that was used.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public abstract class OrientationHelper {
   public final Object owner;
   /**
    * Mutable and never written in this class. Its starting value depends on which constructor ran.
    */
   public int lastTotalSpace;
   public final Object scratch;


   /**
    * Owner-based helpers start lastTotalSpace at 0 and use a ScratchState as scratch.
    */
   public OrientationHelper(OwnerComponent owner) {
      this.lastTotalSpace = 0;
      this.scratch = new ScratchState();
      this.owner = owner;
   }

   /**
    * Layout-based helpers start lastTotalSpace at Integer.MIN_VALUE and use a Rect as scratch.
    */
   public OrientationHelper(androidx.recyclerview.widget.RecyclerView.LayoutManager layout) {
      this.lastTotalSpace = Integer.MIN_VALUE;
      this.scratch = new Rect();
      this.owner = layout;
   }

   public static OrientationHelper createOrientationHelper(androidx.recyclerview.widget.RecyclerView.LayoutManager layout, int orientation) {
      OrientationHelper helper;
      // Only 0 and 1 are accepted, and each is passed through as the AxisOrientationHelper axis.
      // Any other value throws IllegalArgumentException, so the null return is never reached.
      if(orientation != 0) {
         if(orientation == 1) {
            helper = new AxisOrientationHelper(layout, 1);
            return helper;
         } else {
            ExceptionThrower.throwIllegalArgument("invalid orientation");
            return null;
         }
      } else {
         helper = new AxisOrientationHelper(layout, 0);
         return helper;
      }
   }

   public abstract int getDecoratedEnd(View view);

   public abstract int getDecoratedMeasurement(View view);

   public abstract int getDecoratedMeasurementInOther(View view);

   public abstract int getDecoratedStart(View view);

   public abstract int getEnd();

   public abstract int getEndAfterPadding();

   public abstract int getEndPadding();

   public abstract int getMode();

   public abstract int getModeInOther();

   public abstract int getStartAfterPadding();

   public abstract int getTotalSpace();

   public abstract int getTransformedEndWithDecoration(View view);

   public abstract int getTransformedStartWithDecoration(View view);

   public abstract void offsetChildren(int offset);
}
