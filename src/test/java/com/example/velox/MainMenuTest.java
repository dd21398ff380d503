/*
 * Tests MainActivity's side drawer, the inbox badge and CRM notification that follow crm_messages,
 * and a config read done once per process. MainScreenRig's reset and start(null) bring up the
 * screen for user u1. Documents seeded while the activity is alive reach its listeners, so the
 * header and badges are checked straight after each seed without restarting the screen.
 */
package com.example.velox;

import static com.example.velox.MainScreenRig.*;
import static com.example.velox.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.firebase.Timestamp;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import unnamed.CollectionUtils;

/** Drawer (J23), CRM inbox badge and notification (J22), app config check (J24). */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    @Before
    public void setUp() {
        reset();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Ends the drawer's slide: Robolectric draws no frames, so the last frame's scroll step is run here. */
    private static void settle(DrawerLayout drawer) {
        // Robolectric draws no frames, so the slide animation is moved on by running the main
        // looper for a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Runs the scroller's last step so that isDrawerOpen reports the finished state.
        drawer.computeScroll();
        idle();
    }

    @Test
    public void drawerShowsTheClientAndOpensItsScreens() {
        // The rating comes from the clientes document, and the name and the id u1 come from the
        // user that start() sets up.
        seed("clientes/u1", map("calificacionPromedio", 4.5));
        MainActivity activity = start(null);
        activity.binding.btnOpenDrawer.performClick();
        settle(activity.binding.drawerLayout);
        assertTrue(activity.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
        View header = activity.binding.navView.getHeaderView(0);
        assertEquals("ID: u1", text(header, R.id.tv_nav_id));
        assertEquals("Ana | ⭐ 4.5", text(header, R.id.tv_nav_name));

        // performIdentifierAction calls the navigation listener as a tap would; the drawer is
        // expected to close afterwards.
        activity.binding.navView.getMenu().performIdentifierAction(R.id.nav_inbox, 0);
        settle(activity.binding.drawerLayout);
        assertEquals(CrmInboxActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
        activity.binding.navView.getMenu().performIdentifierAction(R.id.nav_history, 0);
        assertEquals(OrderHistoryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The header follows the clientes document only while the screen lives.
        seed("clientes/u1", map("calificacionPromedio", 4.0));
        assertEquals("Ana | ⭐ 4.0", text(header, R.id.tv_nav_name));
        // After destroy() the header keeps the last value it received, 4.0.
        destroy();
        seed("clientes/u1", map("calificacionPromedio", 3.0));
        assertEquals("Ana | ⭐ 4.0", text(header, R.id.tv_nav_name));
    }

    @Test
    public void inboxBadgeCountsUnreadMessagesForThisClient() {
        // m1 (clientId ALL) and m2 (target u1) count, m3 (another client) does not, so the badge
        // reads 2.
        seed("crm_messages/m1", map("clientId", "ALL", "timestamp", 2000L, "title", "Promo"));
        seed("crm_messages/m2", map("target", "u1", "timestamp", 3000L, "title", "Hola Ana"));
        seed("crm_messages/m3", map("clientId", "u2", "timestamp", 4000L, "title", "Otro"));
        // The newest is a broadcast for drivers: neither counted nor the notification's title.
        seed("crm_messages/m4", map("clientId", "ALL", "recipientType", "conductores", "timestamp", 5000L, "title", "Conductores"));
        MainActivity activity = start(null);
        assertEquals(View.VISIBLE, activity.binding.tvMenuBadge.getVisibility());
        assertEquals("2", activity.binding.tvMenuBadge.getText().toString());
        MenuItem inbox = activity.binding.navView.getMenu().findItem(R.id.nav_inbox);
        // The inbox menu item carries its own badge in its action view, with the same count.
        assertEquals("2", text(inbox.getActionView(), R.id.tv_menu_item_badge));
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(999);
        assertEquals("CRM_CHANNEL", n.getChannelId());
        // The title is m2's, the newest message that counts, because m4 is excluded even though it
        // is newer.
        assertEquals("Hola Ana", shadowOf(n).getContentTitle().toString());
        assertEquals("Nuevo mensaje", shadowOf(n).getContentText().toString());
        // Tapping the notification opens the inbox.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(CrmInboxActivity.class.getName(), open.getComponent().getClassName());

        // Once the inbox is read, the next snapshot (another drivers-only message) shows nothing.
        Robolectric.buildActivity(CrmInboxActivity.class).setup();
        idle();
        seed("crm_messages/m5", map("target", "ALL", "recipientType", "conductores", "timestamp", 6000L));
        assertEquals(View.GONE, activity.binding.tvMenuBadge.getVisibility());
        assertNull(inbox.getActionView());
        // One more for this client; a Firestore Timestamp counts like a Long.
        seed("crm_messages/m6", map("clientId", "u1", "timestamp", new Timestamp(new Date(7000L)), "title", "Nuevo"));
        assertEquals(View.VISIBLE, activity.binding.tvMenuBadge.getVisibility());
        assertEquals("1", activity.binding.tvMenuBadge.getText().toString());
    }

    @Test
    public void appConfigIsReadOncePerProcess() {
        seed("config/app_clientes", map("note", "x"));
        start(null);
        start(null);
        // Two starts produce one config log line, so the second start skips the read.
        assertEquals(List.of("App config: {note=x}"), configReads());
        // appConfigChecked is a static flag; clearing it makes the next start read the config
        // again.
        CollectionUtils.appConfigChecked = false; // a new process
        start(null);
        assertEquals(2, configReads().size());
    }

    private static List<String> configReads() {
        // Collects only the "App config: " lines logged under the Velox tag.
        return ShadowLog.getLogsForTag("Velox").stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith("App config: ")).collect(Collectors.toList());
    }
}
