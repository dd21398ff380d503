/*
 * Robolectric tests of OrderTrackingService, which watches the stored client's orders and CRM
 * messages in the background. The start helper creates the service, delivers one start command and
 * idles so its listeners attach. seed writes made afterwards reach those listeners, and the
 * results are checked through the shadow NotificationManager. text and target read a
 * notification's extras and the class its tap would open.
 */
package com.example.velox;

import static com.example.velox.TestSupport.map;
import static com.example.velox.TestSupport.seed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.FirebaseFirestore;
import java.util.Date;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class OrderTrackingServiceTest {
    private NotificationManager manager;
    /**
     * Shadow of the app's NotificationManager; size() counts every posted notification, the
     * foreground one included.
     */
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        TestSupport.resetBackends();
        manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notifications = shadowOf(manager);
    }

    private ServiceController<OrderTrackingService> start() {
        ServiceController<OrderTrackingService> controller =
                Robolectric.buildService(OrderTrackingService.class).create().startCommand(0, 1);
        TestSupport.idle();
        return controller;
    }

    private static String text(Notification n, String key) {
        // String.valueOf turns a missing extra into the text null instead of throwing, so a
        // missing extra fails the equality check.
        return String.valueOf(n.extras.getCharSequence(key));
    }

    private static Class<?> target(Notification n) {
        try {
            // Reads the Intent saved in the PendingIntent's shadow and loads its component's
            // class, so tests can compare against a Class.
            return Class.forName(shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A class name that cannot be loaded fails the test.
            throw new AssertionError(e);
        }
    }

    /** Job 3: foreground on SilentChannel; an order's status change notifies, a first sighting does not. */
    @Test
    public void orderStatusChangeIsNotified() {
        TestSupport.registeredUser("C1", "Ana");
        seed("pedidos/P1", map("clientId", "C1", "status", "BUSCANDO"));
        // P2 belongs to client C2, not the stored user C1, so its later change must not be
        // notified.
        seed("pedidos/P2", map("clientId", "C2", "status", "BUSCANDO"));
        OrderTrackingService service = start().get();

        Notification foreground = shadowOf(service).getLastForegroundNotification();
        assertNotNull(foreground);
        assertEquals(10, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("SilentChannel", foreground.getChannelId());
        assertEquals("Seguimiento de pedidos activo", text(foreground, Notification.EXTRA_TEXT));
        assertNotNull(manager.getNotificationChannel("OrderChannel"));
        // Orders in the first snapshot are only recorded, so just the foreground notification
        // exists after start.
        assertEquals(1, notifications.size()); // the foreground one only

        seed("pedidos/P1", map("clientId", "C1", "status", "ACEPTADO"));
        seed("pedidos/P2", map("clientId", "C2", "status", "CANCELADO"));
        // Only P1's change adds a notification, giving 2; P2's cancel is ignored because it is not
        // C1's.
        assertEquals(2, notifications.size());
        // An order's notification id is its document id's hashCode, so each order keeps replacing
        // its own notification.
        Notification n = notifications.getNotification("P1".hashCode());
        assertEquals("OrderChannel", n.getChannelId());
        assertTrue(text(n, Notification.EXTRA_TEXT).contains("ACEPTADO"));
        assertEquals(MainActivity.class, target(n));

        // The same status again is no change.
        seed("pedidos/P1", map("clientId", "C1", "status", "ACEPTADO", "total", 10));
        // Adding total while status stays ACEPTADO is not a status change, so the count stays 2.
        assertEquals(2, notifications.size());
    }

    /** Job 4: a new CRM message for this client notifies once (999, to the inbox) and is marked seen. */
    @Test
    public void newCrmMessageIsNotifiedOnce() {
        TestSupport.registeredUser("C1", "Ana");
        Timestamp now = new Timestamp(new Date());
        // Three messages that must not notify: one for client C2, one to ALL but for conductores,
        // and one two minutes old.
        seed("crm_messages/other", map("target", "C2", "title", "Otro", "timestamp", now));
        seed("crm_messages/driver", map("target", "ALL", "recipientType", "conductores", "timestamp", now));
        seed("crm_messages/old", map("target", "ALL", "title", "Viejo",
                "timestamp", new Timestamp(new Date(System.currentTimeMillis() - 120_000L))));
        ServiceController<OrderTrackingService> controller = start();
        assertNull(notifications.getNotification(999));

        seed("crm_messages/m1", map("target", "C1", "title", "Hola", "body", "Promo",
                "timestamp", new Timestamp(new Date())));
        Notification n = notifications.getNotification(999);
        assertNotNull(n);
        assertEquals("Hola", text(n, Notification.EXTRA_TITLE));
        assertEquals("Promo", text(n, Notification.EXTRA_TEXT));
        assertEquals(CrmInboxActivity.class, target(n));
        // The service marks the message viewedByApp in Firestore; idle lets this read finish
        // before the check.
        var read = FirebaseFirestore.getInstance().collection("crm_messages").document("m1").get();
        TestSupport.idle();
        assertEquals(Boolean.TRUE, read.getResult().getBoolean("viewedByApp"));

        // A restarted listener reports m1 as added again, but it is already seen.
        manager.cancelAll();
        controller.startCommand(0, 2);
        TestSupport.idle();
        assertNull(notifications.getNotification(999));
    }

    /** Without a stored user the service shows nothing and watches nothing. */
    @Test
    public void noUserStartsNothing() {
        seed("crm_messages/m1", map("target", "ALL", "timestamp", new Timestamp(new Date())));
        OrderTrackingService service = start().get();
        assertNull(shadowOf(service).getLastForegroundNotification());
        // An order with an empty clientId changes status, yet nothing is posted and statusById
        // stays empty, so no listener was attached.
        seed("pedidos/P1", map("clientId", "", "status", "ACEPTADO"));
        assertEquals(0, notifications.size());
        assertTrue(service.statusById.isEmpty());
    }
}
