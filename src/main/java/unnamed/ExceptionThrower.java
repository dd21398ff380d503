/*
 * Gathers static helpers that each build a message and throw an exception, so none of them returns
 * normally. It also holds one instance type whose int kind, fixed at construction, picks its
 * behaviour across three callback interfaces: a colour transfer function, a feature-check
 * completion callback and a Firebase component registrar processor. The static helpers share no
 * state with each other or with instances.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;

import com.facebook.appevents.aam.MetadataIndexer;
import com.facebook.appevents.cloudbridge.AppEventsCAPIManager;
import com.facebook.appevents.codeless.CodelessManager;
import com.facebook.appevents.eventdeactivation.EventDeactivationManager;
import com.facebook.appevents.iap.InAppPurchaseManager;
import com.facebook.appevents.integrity.BlocklistEventsManager;
import com.facebook.appevents.integrity.MACARuleMatchingManager;
import com.facebook.appevents.integrity.ProtectedModeManager;
import com.facebook.appevents.integrity.RedactedEventsManager;
import com.facebook.appevents.integrity.SensitiveParamsManager;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager;
import com.facebook.internal.FeatureManager;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.gson.JsonIOException;

import java.io.EOFException;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.NoSuchElementException;

public final class ExceptionThrower implements FeatureManager.Callback, DoubleFunction, ComponentRegistrarProcessor {
   /**
    * Selects the branch that invoke and onCompleted take; processRegistrar ignores it. A value
    * that matches no listed case takes the default branch of each switch.
    */
   public final int kind;

   public ExceptionThrower(int kind) {
      this.kind = kind;
   }

   public static void throwAssertionError(Object detail) {
      throw new AssertionError(detail);
   }

   public static void throwConcurrentModification() {
      throw new ConcurrentModificationException();
   }

   public static void throwEndOfFile() {
      // EOFException is checked and this method declares no throws clause, so it is rethrown
      // through sneakyThrow. The RuntimeException return type only lets this line be written as a
      // throw statement, because sneakyThrow never returns.
      throw sneakyThrow(new EOFException());
   }

   public static void throwIllegalArgument(String message) {
      throw new IllegalArgumentException(message);
   }

   /**
    * The pieces are joined with no separators. For example, prefix "range ", 3, " to ", 7, "
    * invalid" gives "range 3 to 7 invalid".
    */
   public static void throwIllegalArgumentDetailed(String prefix, int first, Object firstDetail, int second, Object secondDetail) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(first);
      builder.append(firstDetail);
      builder.append(second);
      builder.append(secondDetail);
      String message = builder.toString();
      throw new IllegalArgumentException(message.toString());
   }

   public static void throwIllegalArgumentForValue(Object value) {
      // toString is called directly, so value must be non-null or a NullPointerException is raised
      // instead.
      throw new IllegalArgumentException(value.toString());
   }

   /**
    * Appends to the caller's own builder, so that builder is changed in place before the throw.
    */
   public static void throwIllegalArgumentWithValue(int value, StringBuilder builder) {
      builder.append(value);
      String message = builder.toString();
      throw new IllegalArgumentException(message.toString());
   }

   public static void throwIllegalState(String prefix, int value, Object detail) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(value);
      builder.append(detail);
      String message = builder.toString();
      throw new IllegalStateException(message.toString());
   }

   public static void throwIllegalStateMessage(String message) {
      throw new IllegalStateException(message);
   }

   /**
    * The int is cast to char, so only its low 16 bits show. For example, 65 with prefix "bad: "
    * gives "bad: A".
    */
   public static void throwInvalidCharacter(int character, String prefix) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append((char)character);
      String message = builder.toString();
      throw new IllegalArgumentException(message);
   }

   public static void throwJsonIOException(Object value, String prefix) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(value.toString());
      String message = builder.toString();
      throw new JsonIOException(message);
   }

   public static void throwNoSuchElement() {
      throw new NoSuchElementException();
   }

   public static void throwNotImplemented() {
      throw new NotImplementedException();
   }

   /**
    * Null pieces appear as "null", because that is how StringBuilder appends a null object.
    */
   public static void throwRuntimeException(String prefix, Object first, Object second, Object third) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(first);
      builder.append(second);
      builder.append(third);
      String message = builder.toString();
      throw new RuntimeException(message);
   }

   /**
    * Throws the same NotImplementedException as throwNotImplemented.
    */
   public static void throwUnsupported() {
      throw new NotImplementedException();
   }

   @Override
   public final double invoke(double value) {
      // Kind 25 applies the extended sRGB OETF. Every other kind applies its EOTF.
      switch(this.kind) {
      case 25:
         return ColorSpaces.INSTANCE.getExtendedSrgb().getOetf().invoke(value);
      default:
         return ColorSpaces.INSTANCE.getExtendedSrgb().getEotf().invoke(value);
      }
   }

   @Override
   public final void onCompleted(boolean enabled) {
      // Each listed kind turns on its own feature when the feature is enabled (kind 2 also turns
      // codeless events off when it is not). Unlisted kinds turn on metadata indexing.
      switch(this.kind) {
      case 2:
         if (enabled) CodelessManager.enable(); else CodelessManager.disable();
         break;
      case 5:
         if (enabled) RedactedEventsManager.enable();
         break;
      case 6:
         if (enabled) ModelManager.enable();
         break;
      case 7:
         if (enabled) AppEventsCAPIManager.enable();
         break;
      case 8:
         if (enabled) BlocklistEventsManager.enable();
         break;
      case 9:
         if (enabled) EventDeactivationManager.enable();
         break;
      case 10:
         if (enabled) SensitiveParamsManager.enable();
         break;
      case 11:
         if (enabled) MACARuleMatchingManager.enable();
         break;
      case 12:
         if (enabled) ProtectedModeManager.enable();
         break;
      case 13:
         if (enabled) RestrictiveDataManager.enable();
         break;
      case 14:
         if (enabled) InAppPurchaseManager.enableAutoLogging();
         break;
      default:
         if (enabled) MetadataIndexer.enable();
      }

   }

   @Override
   public final List processRegistrar(ComponentRegistrar registrar) {
      // Returns the registrar's component list as given, with no filtering.
      return registrar.getComponents();
   }

   // Throws a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
