/*
 * Static factories and setters for four notification channels. Each channel is built by a create
 * method, then adjusted by its describe, configure, enable, mute or finish calls. All of this must
 * happen before the channel is registered with NotificationManager, because the system ignores
 * later sound, vibration and light changes to an existing channel. The service start goes through
 * ContextCompat.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

/**
 * The app's notification channels (API 26+) and the foreground start of the tracking service.
 * MainActivity creates CRM_CHANNEL (CRM inbox messages) and OrderChannel_V2 (order alerts, with the
 * app's alert sound); OrderTrackingService creates OrderChannel (order status changes) and
 * SilentChannel (its own ongoing notification).
 */
public final class NotificationChannels {
    private NotificationChannels() {
    }

    public static NotificationChannel createDefaultChannel() {
        // IMPORTANCE_DEFAULT plays a sound but does not pop up on screen.
        return new NotificationChannel("CRM_CHANNEL", "Mensajes", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void describeDefaultChannel(NotificationChannel channel) {
        channel.setDescription("Mensajes de Velox");
    }

    public static NotificationChannel createAlertChannel() {
        // IMPORTANCE_HIGH lets these alerts appear as heads-up banners with sound. The id differs
        // from OrderChannel, so the two are separate channels in system settings.
        return new NotificationChannel("OrderChannel_V2", "Pedidos", NotificationManager.IMPORTANCE_HIGH);
    }

    public static void describeAlertChannel(NotificationChannel channel) {
        channel.setDescription("Avisos de tus pedidos");
    }

    public static void enableLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

    public static void enableVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    public static NotificationChannel createOrderChannel() {
        return new NotificationChannel("OrderChannel", "Estado de pedidos", NotificationManager.IMPORTANCE_HIGH);
    }

    public static void configureOrderChannel(NotificationChannel channel) {
        channel.setDescription("Cambios de estado de tus pedidos");
    }

    public static void finishOrderChannel(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    public static NotificationChannel createSilentChannel() {
        // IMPORTANCE_LOW shows the notification without sound or heads-up, suited to a
        // long-running notification.
        return new NotificationChannel("SilentChannel", "Seguimiento", NotificationManager.IMPORTANCE_LOW);
    }

    public static void configureSilentChannel(NotificationChannel channel) {
        channel.setDescription("Seguimiento de pedidos en segundo plano");
    }

    /** No sound for this channel. */
    public static void muteSilentChannel(NotificationChannel channel) {
        // A null sound Uri means the channel plays no sound.
        channel.setSound(null, null);
    }

    public static void finishSilentChannel(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    /** Starts the service so that it may call startForeground (API 26+). */
    public static void startForegroundService(Context context, Intent intent) {
        // ContextCompat calls Context.startForegroundService on API 26+ and plain startService
        // below that. The service must then call startForeground within the time the system
        // allows, or it is stopped with an error.
        ContextCompat.startForegroundService(context, intent);
    }
}
