/*
 * Drives the client inbox screen under Robolectric against documents seeded into crm_messages,
 * then reads the result back from the rows the RecyclerView actually built. Every test seeds first
 * and then calls open(), so the first query result is already on screen when column() is read.
 * column() returns one string per row in display order, which lets each assertion compare a whole
 * column as a list. The tests cover which messages belong to the client and in what order, the
 * time and image cells, the seen count kept for the badge, hiding one message for one client, and
 * the empty label.
 */
package com.example.velox;

import static com.example.velox.TestSupport.map;
import static com.example.velox.TestSupport.seed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CrmInboxTest {
    /**
     * Base time in milliseconds; seeded documents use T0 or T0 plus one minute, so their order is
     * known.
     */
    private static final long T0 = 1_700_000_000_000L;

    @Before
    public void setUp() {
        TestSupport.resetBackends();
        // Robolectric does not create manifest providers; Picasso takes its context from this one.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
    }

    /**
     * setup() takes the activity through create, start, resume and visible, and idle() then runs
     * pending work so the first query result reaches the list before the caller reads it.
     */
    private static CrmInboxActivity open() {
        CrmInboxActivity activity = Robolectric.buildActivity(CrmInboxActivity.class).setup().get();
        TestSupport.idle();
        return activity;
    }

    /**
     * Robolectric does no layout pass by itself, so the list is measured and laid out at a fixed
     * 1080x4000 to make its rows exist as children. Each entry is the TextView's text, "shown" for
     * a visible view that is not a TextView (the image), or "-" when the view is not VISIBLE. For
     * example, one row with an image and one without gives ["shown", "-"].
     */
    private static List<String> column(CrmInboxActivity activity, int id) {
        RecyclerView list = activity.findViewById(R.id.rv_crm_messages);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            texts.add(view.getVisibility() == View.VISIBLE ? String.valueOf(view instanceof TextView
                    ? ((TextView) view).getText() : "shown") : "-");
        }
        return texts;
    }

    private static boolean emptyShown(CrmInboxActivity activity) {
        return activity.findViewById(R.id.tv_empty_crm).getVisibility() == View.VISIBLE;
    }

    /** Job 1: this client's messages, newest first, with time and image; notification 999 cleared; back closes. */
    @Test
    public void listsThisClientsMessages() {
        // C1 is the current client, and every filter below is judged against this id.
        TestSupport.registeredUser("C1", "Ana");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Posts notification 999 before the screen opens, so the assertion below proves that
        // opening the inbox cancels it.
        manager.notify(999, new Notification.Builder(RuntimeEnvironment.getApplication(), "CRM_CHANNEL")
                .setSmallIcon(R.drawable.velox_envios).build());
        // Message a is a broadcast to ALL at T0 with one image attachment; it is the only row
        // expected to show an image.
        seed("crm_messages/a", map("target", "ALL", "title", "Viejo", "body", "Hola a todos",
                "timestamp", new Timestamp(new Date(T0)), "attachments",
                Collections.singletonList(map("type", "image/png", "url", "http://127.0.0.1:9/a.png"))));
        // Message b names the client through clientId instead of target and has no title; it is
        // the newest, so it comes first under the default title.
        seed("crm_messages/b", map("clientId", "C1", "body", "Solo para ti",
                "timestamp", new Timestamp(new Date(T0 + 60_000L))));
        // A numeric timestamp (milliseconds) is read too; numbers sort below timestamps.
        seed("crm_messages/c", map("target", "C1", "title", "Numerico", "timestamp", T0));
        // Messages d (another client), e (ALL but with recipientType for drivers) and f (hiddenFor
        // lists C1) must all be left out.
        seed("crm_messages/d", map("target", "C2", "title", "Otro cliente", "timestamp", new Timestamp(new Date(T0))));
        seed("crm_messages/e", map("target", "ALL", "recipientType", "conductores", "title", "Conductores",
                "timestamp", new Timestamp(new Date(T0))));
        seed("crm_messages/f", map("target", "ALL", "title", "Oculto", "hiddenFor", Arrays.asList("C1"),
                "timestamp", new Timestamp(new Date(T0))));

        CrmInboxActivity activity = open();
        assertNull(shadowOf(manager).getNotification(999));
        assertTrue(!emptyShown(activity));
        // Expected order is b (T0 plus one minute), then a (Timestamp at T0), then c, whose
        // numeric T0 sorts below every Timestamp even though it is the same instant.
        assertEquals(Arrays.asList("Aviso Velox", "Viejo", "Numerico"), column(activity, R.id.tv_message_title));
        // c has no body, so its body cell is the empty string rather than hidden.
        assertEquals(Arrays.asList("Solo para ti", "Hola a todos", ""), column(activity, R.id.tv_message_body));
        // The time cell uses the pattern dd/MM/yyyy HH:mm in the default locale; row index 2 is c,
        // so this shows that millisecond numbers are formatted the same way as Timestamps.
        String t0 = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(new Date(T0));
        assertEquals(t0, column(activity, R.id.tv_message_time).get(2));
        assertEquals(Arrays.asList("-", "shown", "-"), column(activity, R.id.iv_message_image));

        // The back button only finishes the activity.
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Job 2: opening the inbox stores how many of this client's messages exist, for the badge. */
    @Test
    public void openingMarksMessagesSeen() {
        // a (ALL) and b (clientId C1, with no timestamp at all) belong to C1 and c does not, so 2
        // is stored. The default of -1 makes a missing key fail the assertion.
        TestSupport.registeredUser("C1", "Ana");
        seed("crm_messages/a", map("target", "ALL", "timestamp", T0));
        seed("crm_messages/b", map("clientId", "C1"));
        seed("crm_messages/c", map("target", "C2", "timestamp", T0));
        open();
        assertEquals(2, TestSupport.prefs("VeloxPrefs").getInt("crm_last_viewed_count", -1));
    }

    /** The delete button hides a message for this client only, after confirmation. */
    @Test
    public void deletingHidesMessageForThisClient() {
        TestSupport.registeredUser("C1", "Ana");
        // hiddenFor already holds C9, so the test can tell whether C1 is appended or the list is
        // replaced.
        seed("crm_messages/a", map("target", "ALL", "title", "Uno", "hiddenFor", Arrays.asList("C9"), "timestamp", T0));
        CrmInboxActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.rv_crm_messages);
        // Called only to lay out the rows, so the first row's hide button exists to be clicked.
        column(activity, R.id.tv_message_title);
        list.getChildAt(0).findViewById(R.id.btn_hide_message).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        // Reads the document straight from Firestore to see what the confirm step wrote.
        Task<DocumentSnapshot> read = FirebaseFirestore.getInstance().collection("crm_messages").document("a").get();
        TestSupport.idle();
        // Order C9 then C1: the existing entry stays and the client is added after it.
        assertEquals(Arrays.asList("C9", "C1"), read.getResult().get("hiddenFor"));
        // The same screen then drops the row and shows the empty label, which shows it reacts to
        // the changed document.
        assertEquals(Collections.emptyList(), column(activity, R.id.tv_message_title));
        assertTrue(emptyShown(activity));
    }

    /** No user, or no message for this client: the empty label and no rows. */
    @Test
    public void emptyLabelWithoutMessagesOrUser() {
        // With no registered user the label is shown, and a broadcast seeded afterwards still
        // produces no rows.
        CrmInboxActivity activity = open();
        assertTrue(emptyShown(activity));
        seed("crm_messages/a", map("target", "ALL", "timestamp", T0));
        assertEquals(Collections.emptyList(), column(activity, R.id.tv_message_title));

        TestSupport.registeredUser("C1", "Ana");
        // Overwrites document a so that its only message targets another client.
        seed("crm_messages/a", map("target", "C2", "timestamp", T0));
        ActivityController<CrmInboxActivity> controller = Robolectric.buildActivity(CrmInboxActivity.class).setup();
        TestSupport.idle();
        activity = controller.get();
        assertTrue(emptyShown(activity));
        assertEquals(Collections.emptyList(), column(activity, R.id.tv_message_title));

        // A closed inbox no longer follows the messages.
        controller.destroy();
        seed("crm_messages/b", map("target", "C1", "timestamp", T0));
        // After destroy(), a new message for C1 leaves the old screen unchanged, which shows its
        // listener stopped with the activity.
        assertTrue(emptyShown(activity));
    }
}
