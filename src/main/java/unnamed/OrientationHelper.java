package unnamed;

import android.graphics.Rect;
import android.view.View;

public abstract class OrientationHelper {
   public final Object b;
   public int a;
   public final Object c_2;


   /**
    * Owner-based helpers start a at 0 and use a ScratchState as c_2.
    */
   public OrientationHelper(OwnerComponent owner) {
      this.a = 0;
      this.c_2 = new ScratchState();
      this.b = owner;
   }

   /**
    * Layout-based helpers start a at Integer.MIN_VALUE and use a Rect as c_2.
    */
   public OrientationHelper(androidx.recyclerview.widget.RecyclerView.LayoutManager layout) {
      this.a = Integer.MIN_VALUE;
      this.c_2 = new Rect();
      this.b = layout;
   }

   /**
    * Only orientation 0 or 1 is accepted. Any other value throws IllegalArgumentException, so the
    * null return is never reached.
    */
   public static OrientationHelper a(androidx.recyclerview.widget.RecyclerView.LayoutManager layout, int orientation) {
      OrientationHelper helper;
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

   public abstract int b(View view);

   public abstract int c(View view);

   public abstract int d(View view);

   public abstract int e(View view);

   public abstract int f();

   public abstract int g();

   public abstract int h();

   public abstract int i();

   public abstract int j();

   public abstract int k();

   public abstract int l();

   public abstract int m(View view);

   public abstract int n(View view);

   public abstract void o(int offset);
}
