/*
 * Wraps one captured object as a one-argument function whose kind, fixed at construction, picks
 * the action: flag an I/O error, resume a continuation, render an element as text, release a
 * semaphore, or map a painter state.
 */
package unnamed;

import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.sync.Semaphore;

public final class MultiFunction extends Lambda<Object> implements Callback {
   public final Object captured;
   public final int kind;


   public MultiFunction(Object captured, int kind) {
      super(1);
      this.kind = kind;
      this.captured = captured;
   }

   @Override   public final Object invoke(Object argument) {
      Unit unit;
      switch(this.kind) {
      case 0:
         IoErrorTracker tracker = (IoErrorTracker)this.captured;
         unit = Unit.INSTANCE;
         tracker.hasIoError = true;
         return unit;
      case 1:
         CancellableContinuation continuation = (CancellableContinuation)this.captured;
         unit = Unit.INSTANCE;
         continuation.resumeWith(unit);
         return unit;
      case 2:
         ElementCollection collection = (ElementCollection)this.captured;
         String text;
         // The identity check prints "(this)" for the collection itself, so a collection that
         // contains itself does not format itself recursively.
         if(argument == collection) {
            text = "(this)";
         } else {
            text = String.valueOf(argument);
         }

         return text;
      case 3:
         Semaphore semaphore = (Semaphore)this.captured;
         unit = Unit.INSTANCE;
         semaphore.release();
         return unit;
      // The argument is cast, so it must be a PainterState or null. A content state is rebuilt
      // around the captured painter when that painter is non-null, and every other state passes
      // through unchanged.
      default:
         PainterState state = (PainterState)argument;
         if(state instanceof PainterContentState) {
            Painter painter = (Painter)this.captured;
            if(painter != null) {
               state = new PainterContentState(painter);
            }
         } else if(state instanceof PainterErrorState) {
            state = (PainterErrorState)state;
         }

         return state;
      }
   }
}
