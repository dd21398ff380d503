/*
 * Reacts to each snapshot of a message query by counting the messages meant for one client that
 * are newer than a cutoff. It then compares that count with the last viewed count stored in
 * SharedPreferences. When the count is higher, it writes the difference onto a header badge and an
 * inbox menu badge in MainActivity and posts a notification that opens CrmInboxActivity; otherwise
 * it hides both badges. Each event recounts from the whole snapshot rather than keeping a running
 * total.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.example.velox.CrmInboxActivity;
import com.example.velox.MainActivity;
import com.example.velox.R;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

public final class CrmInboxListener implements EventListener {
    public final MainActivity activity;
    public final String clientId;
    public final SharedPreferences prefs;
    /**
     * Cutoff in milliseconds; only messages strictly later than it are counted.
     */
    public final long sinceTimestamp;

    public CrmInboxListener(SharedPreferences sharedPreferences, MainActivity mainActivity, String clientId, long sinceTimestamp) {
        this.prefs = sharedPreferences;
        this.activity = mainActivity;
        this.clientId = clientId;
        this.sinceTimestamp = sinceTimestamp;
    }

    @Override // com.google.firebase.firestore.EventListener
    public final void onEvent(Object value, FirebaseFirestoreException firebaseFirestoreException) {
        long time;
        Timestamp timestamp;
        QuerySnapshot querySnapshot = (QuerySnapshot) value;
        // Errors and empty callbacks are dropped without touching the badges, which keep their
        // previous state.
        if (firebaseFirestoreException != null || querySnapshot == null) {
            return;
        }
        List<DocumentSnapshot> documents = querySnapshot.getDocuments();
        long since = this.sinceTimestamp;
        ArrayList matches = new ArrayList();
        for (DocumentSnapshot documentSnapshot : documents) {
            // As in the inbox: the target falls back to clientId, and recipientType defaults to
            // "clientes".
            String string = documentSnapshot.getString("target");
            if (string == null) {
                string = documentSnapshot.getString("clientId");
            }
            if (string == null) {
                string = "";
            }
            String recipientType = documentSnapshot.getString("recipientType");
            // The timestamp may be stored as epoch milliseconds or as a Firestore Timestamp.
            // Anything else becomes 0, which never passes the cutoff unless sinceTimestamp is
            // negative.
            Object rawTimestamp = documentSnapshot.get("timestamp");
            boolean isLong = rawTimestamp instanceof Long;
            if (isLong) {
                time = ((Number) rawTimestamp).longValue();
            } else if ((rawTimestamp instanceof Timestamp) && (timestamp = (Timestamp) rawTimestamp) != null) {
                time = timestamp.toDate().getTime();
            } else {
                time = 0L;
            }
            // Only client broadcasts to "ALL" or messages for this client, strictly after since,
            // are counted.
            boolean forClients = recipientType == null || recipientType.equals("clientes");
            if (forClients && (string.equals("ALL") || string.equals(this.clientId)) && time > since) {
                matches.add(documentSnapshot);
            }
        }
        int size = matches.size();
        MainActivity mainActivity = this.activity;
        // The stored count defaults to 0. With 5 matching messages and a stored 3, unread is 2. A
        // stored count above the match count gives a negative value and takes the hide branch.
        int unread = size - this.prefs.getInt("crm_last_viewed_count", 0);
        if (unread > 0) {
            MainBinding binding = mainActivity.binding;
            // A null binding never reaches the views: either BitmapUtils.throwUninitialized or the
            // throw null after it ends the callback with an exception. The binding is read again
            // before each later use.
            if (binding == null) {
                BitmapUtils.throwUninitialized("binding");
                throw null;
            }
            binding.tvMenuBadge.setText(String.valueOf(unread));
            binding = mainActivity.binding;
            if (binding == null) {
                BitmapUtils.throwUninitialized("binding");
                throw null;
            }
            binding.tvMenuBadge.setVisibility(View.VISIBLE);
            binding = mainActivity.binding;
            if (binding == null) {
                BitmapUtils.throwUninitialized("binding");
                throw null;
            }
            MenuItem findItem = binding.navView.getMenu().findItem(R.id.nav_inbox);
            View actionView = findItem.getActionView();
            // Reuses the menu item's existing badge view if one is set; otherwise it inflates the
            // badge layout without a parent.
            if (actionView == null) {
                actionView = mainActivity.getLayoutInflater().inflate(R.layout.layout_menu_badge, null);
            }
            ((TextView) actionView.findViewById(R.id.tv_menu_item_badge)).setText(String.valueOf(unread));
            findItem.setActionView(actionView);
            // The title comes from the first match in query order. A fixed text is used when that
            // message has no title.
            DocumentSnapshot firstMatch = (DocumentSnapshot) ListUtils.firstOrNull(matches);
            String title = firstMatch != null ? firstMatch.getString("title") : null;
            if (title == null) {
                title = "Aviso Velox";
            }
            NotificationManager notificationManager = (NotificationManager) mainActivity.getSystemService("notification");
            Intent intent = new Intent(mainActivity, CrmInboxActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across events, and
            // Android 12 and later require an explicit mutability flag. The clear-top flag brings
            // an existing inbox to the front by finishing the activities above it.
            PendingIntent contentIntent = PendingIntent.getActivity(mainActivity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationBuilder notificationBuilder = new NotificationBuilder(mainActivity, "CRM_CHANNEL");
            notificationBuilder.contentTitle = NotificationBuilder.limitLength(title);
            notificationBuilder.contentText = NotificationBuilder.limitLength("Nuevo mensaje");
            notificationBuilder.notification.icon = R.drawable.velox_envios;
            notificationBuilder.priority = 2;
            notificationBuilder.category = "msg";
            notificationBuilder.setAutoCancel();
            notificationBuilder.contentIntent = contentIntent;
            notificationBuilder.notification.defaults = -1;
            notificationBuilder.notification.flags |= 1;
            Notification notification = notificationBuilder.build();
            // The fixed id 999 makes each event with unread messages replace the previous
            // notification instead of adding another. It is re-posted on every such event, even
            // when the count is unchanged.
            notificationManager.notify(999, notification);
            return;
        }
        MainBinding binding = mainActivity.binding;
        if (binding == null) {
            BitmapUtils.throwUninitialized("binding");
            throw null;
        }
        // Nothing is unread, so the header badge is hidden and the menu item's badge view is
        // removed.
        binding.tvMenuBadge.setVisibility(View.GONE);
        binding = mainActivity.binding;
        if (binding == null) {
            BitmapUtils.throwUninitialized("binding");
            throw null;
        }
        binding.navView.getMenu().findItem(R.id.nav_inbox).setActionView((View) null);
    }
}
