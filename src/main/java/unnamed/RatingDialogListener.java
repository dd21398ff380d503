/*
 * Handles a rating dialog's button press by saving the chosen rating to the order's Firestore
 * document. When a driver id is present, it also updates the driver through a transaction, then
 * thanks the user.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.RatingBar;
import android.widget.Toast;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class RatingDialogListener implements DialogInterface.OnClickListener {
   public final Context context;
   public final String driverId;
   public final String orderId;
   public final RatingBar ratingBar;


   public RatingDialogListener(RatingBar ratingBar, String orderId, String driverId, Context context) {
      this.ratingBar = ratingBar;
      this.orderId = orderId;
      this.driverId = driverId;
      this.context = context;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      double rating = (double)this.ratingBar.getRating();
      FirebaseFirestore firestore = FirebaseFirestore.getInstance();
      DocumentReference order = firestore.collection("pedidos").document(this.orderId);
      order.update(MapsKt.mapOf(new Pair[]{new Pair("rated_by_client", Boolean.valueOf(true)), new Pair("ratingByClient", Double.valueOf(rating))}));
      // An empty driver id skips the driver transaction. The id must be non-null, or length()
      // throws.
      if(this.driverId.length() > 0) {
         DocumentReference driver = firestore.collection("conductores").document(this.driverId);
         firestore.runTransaction(new DriverRatingTransaction(driver, rating));
      }

      // The Firestore writes run asynchronously with no listener attached, so the toast shows
      // whatever their outcome. The duration 0 is Toast.LENGTH_SHORT.
      Toast.makeText(this.context, "¡Gracias por calificar!", 0).show();
   }
}
