/*
 * Wraps an ActionTarget as a zero-argument function. Invoking it calls one of two target methods,
 * chosen by kind, and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ActionLambda extends Lambda<Object> implements ActionHandler {
   public final ActionTarget target;
   public final int kind;


   public ActionLambda(ActionTarget target, int kind) {
      super(0);
      this.kind = kind;
      this.target = target;
   }

   @Override   public final Object invoke() {
      Unit unit;
      switch(this.kind) {
      case 0:
         this.target.onDefaultAction();
         unit = Unit.INSTANCE;
         return unit;
      case 1:
         this.target.onAlternateAction();
         unit = Unit.INSTANCE;
         return unit;
      // Any kind other than 0 or 1 falls back to onDefaultAction, the same as kind 0.
      default:
         this.target.onDefaultAction();
         unit = Unit.INSTANCE;
         return unit;
      }
   }
}
