/*
 * Runs inside a Firestore transaction. It reads the driver document, rebuilds the running sum from
 * the stored average and count, and writes the new average and count in one set. Firestore may run
 * apply more than once when the document changes meanwhile, so it only reads and writes through
 * the transaction and keeps no state between runs.
 */
package unnamed;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.Transaction;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds one rating to a driver (conductores/{id}): calificacionPromedio becomes the mean of every
 * rating received, counted in totalCalificaciones. A driver without a count starts from this
 * rating.
 */
public final class DriverRatingTransaction implements Transaction.Function {
    public final DocumentReference driver;
    public final double rating;

    public DriverRatingTransaction(DocumentReference driver, double rating) {
        this.driver = driver;
        this.rating = rating;
    }

    @Override // com.google.firebase.firestore.Transaction.Function
    public Object apply(Transaction transaction) throws FirebaseFirestoreException {
        DocumentSnapshot snapshot = transaction.get(this.driver);
        Double average = snapshot.exists() ? snapshot.getDouble("calificacionPromedio") : null;
        Long count = snapshot.exists() ? snapshot.getLong("totalCalificaciones") : null;
        // The old count counts only when both fields are present. A missing document, average or
        // count gives 0, so the stored values are ignored and the result is just this rating.
        long previous = average != null && count != null ? count.longValue() : 0L;
        // Example: an average of 4.5 over 2 ratings gives a sum of 9.0; a new rating of 3 then
        // gives (9.0 + 3) / 3 = 4.0 with a count of 3.
        double sum = previous > 0 ? average.doubleValue() * previous : 0.0;
        long total = previous + 1;
        Map<String, Object> update = new HashMap<>();
        update.put("calificacionPromedio", Double.valueOf((sum + this.rating) / total));
        update.put("totalCalificaciones", Long.valueOf(total));
        // Merge keeps the driver's other fields.
        transaction.set(this.driver, update, SetOptions.merge());
        // The transaction yields no value; its effect is the write.
        return null;
    }
}
