/*
 * Protobuf enum with NULL_VALUE numbered 0 and UNRECOGNIZED standing for unknown values.
 */
package unnamed;

import com.google.protobuf.Internal;

public enum ProtocolEnum implements Internal.EnumLite {
   NULL_VALUE(0),
   UNRECOGNIZED(-1);

   public final int number;

   private ProtocolEnum(int number) {
      this.number = number;
   }

   @Override
   public final int getNumber() {
      // UNRECOGNIZED has no number to report, so asking for it throws.
      if(this != UNRECOGNIZED) {
         return this.number;
      } else {
         ExceptionThrower.throwIllegalArgument("Can't get the number of an unknown enum value.");
         return 0;
      }
   }
}
