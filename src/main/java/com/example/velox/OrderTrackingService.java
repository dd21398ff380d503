/*
 * Tracks orders in the background for the user stored in preferences. Each start with a non-empty
 * user_id does three things: it moves the service to the foreground with a silent ongoing
 * notification, replaces the Firestore listeners on the user's pedidos and on crm_messages, and
 * takes a wake lock for at most 30 minutes. The listener registrations and the wake lock live in
 * fields so that a later start or onDestroy can remove or release them. showNotification and
 * playSound are alert helpers, and onCreate creates the notification channels.
 */
package com.example.velox;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;

import java.util.LinkedHashMap;

import unnamed.MediaCompletionListener;
import unnamed.NotificationBuilder;
import unnamed.NotificationChannels;
import unnamed.OrdersSnapshotListener;
import unnamed.SnapshotListener;

@StabilityInferred(parameters = 0)
public final class OrderTrackingService extends Service {
    public ListenerRegistration pedidosListener;
    public ListenerRegistration messagesListener;
    public PowerManager.WakeLock wakeLock;
    public final FirebaseFirestore firestore;
    public final LinkedHashMap statusById;

    public OrderTrackingService() {
        firestore = FirebaseFirestore.getInstance();
        statusById = new LinkedHashMap<>();
    }

    /**
     * Plays a sound resource once at full volume. MediaPlayer.create returns null when the
     * resource cannot be prepared; that case and any exception are ignored, so a failed sound
     * never stops the caller.
     */
    public final void playSound(int resId) {
        try {
            MediaPlayer player = MediaPlayer.create(getApplicationContext(), resId);
            if (player != null) {
                player.setAudioAttributes(new AudioAttributes.Builder().setUsage(10).setContentType(4).build());
                player.setVolume(1.0F, 1.0F);
                player.setOnCompletionListener(new MediaCompletionListener(player, 1));
                player.start();
            }
        } catch (Exception e) {
            // Si el sonido no puede reproducirse se continúa sin él
        }
    }

    /**
     * Posts a notification on OrderChannel that opens target in a fresh task when tapped.
     */
    public final void showNotification(int id, Class target, String title, String body) {
        NotificationManager manager = (NotificationManager) getSystemService("notification");
        Intent intent = new Intent(this, target);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
        intent.setFlags(268468224);
        // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent, 201326592);
        NotificationBuilder builder = new NotificationBuilder(this, "OrderChannel");
        builder.contentTitle = NotificationBuilder.limitLength(title);
        builder.contentText = NotificationBuilder.limitLength(body);
        Notification notification = builder.notification;
        notification.icon = R.drawable.velox_envios;
        builder.priority = 1;
        // -1 sets every bit of defaults; the next line ORs in bit 1 without clearing flags already
        // set.
        notification.defaults = -1;
        notification.flags = 1 | notification.flags;
        builder.setAutoCancel();
        builder.contentIntent = pendingIntent;
        Notification built = builder.build();
        manager.notify(id, built);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not supported; the service is used only through start commands.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Notification channels exist only from API 26, so this step is skipped on older devices.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            NotificationChannel orderChannel = NotificationChannels.createOrderChannel();
            NotificationChannels.configureOrderChannel(orderChannel);
            NotificationChannels.finishOrderChannel(orderChannel);
            manager.createNotificationChannel(orderChannel);
            NotificationChannel silentChannel = NotificationChannels.createSilentChannel();
            NotificationChannels.configureSilentChannel(silentChannel);
            NotificationChannels.muteSilentChannel(silentChannel);
            NotificationChannels.finishSilentChannel(silentChannel);
            manager.createNotificationChannel(silentChannel);
        }
    }

    @Override
    public final void onDestroy() {
        ListenerRegistration pedidosListener = this.pedidosListener;
        if (pedidosListener != null) {
            pedidosListener.remove();
        }
        ListenerRegistration messagesListener = this.messagesListener;
        if (messagesListener != null) {
            messagesListener.remove();
        }
        PowerManager.WakeLock wakeLock = this.wakeLock;
        // isHeld is checked because releasing a lock that is no longer held throws, and that
        // happens once the 30-minute timed acquire has expired.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Leer preferencias para el userId
        SharedPreferences prefs = getSharedPreferences("VeloxPrefs", 0);
        String userId = "";
        String stored = prefs.getString("user_id", "");
        if (stored != null) {
            userId = stored;
        }
        // With no stored user, nothing is registered and the service is not moved to the
        // foreground on this start, yet it still returns START_STICKY.
        if (userId.length() > 0) {
            NotificationBuilder builder = new NotificationBuilder(this, "SilentChannel");
            builder.contentTitle = NotificationBuilder.limitLength("Velox");
            builder.contentText = NotificationBuilder.limitLength("Seguimiento de pedidos activo");
            builder.notification.icon = R.drawable.velox_envios;
            builder.priority = -1;
            builder.category = "service";
            Notification notification = builder.build();
            // The ongoing notification uses id 10, low priority and the silent channel.
            startForeground(10, notification);
            // Earlier registrations are removed before new ones are made, so repeated start
            // commands leave one listener per collection. For example, a second start with the
            // same user swaps both listeners instead of doubling the events.
            ListenerRegistration previousPedidos = this.pedidosListener;
            if (previousPedidos != null) {
                previousPedidos.remove();
            }
            FirebaseFirestore firestore = this.firestore;
            // Only pedidos whose clientId equals the stored user are watched; changes go to
            // OrdersSnapshotListener.
            this.pedidosListener = firestore.collection("pedidos").whereEqualTo("clientId", userId).addSnapshotListener(new OrdersSnapshotListener(this, 1));
            ListenerRegistration previousMessages = this.messagesListener;
            if (previousMessages != null) {
                previousMessages.remove();
            }
            // crm_messages is watched without a filter, and the userId is handed to
            // SnapshotListener.
            this.messagesListener = firestore.collection("crm_messages").addSnapshotListener(new SnapshotListener(userId, this));
            // A lock from an earlier start is released first, as onDestroy releases only the newest.
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
            PowerManager powerManager = (PowerManager) getSystemService("power");
            PowerManager.WakeLock lock = powerManager.newWakeLock(1, "Velox::OrderTrackingLock");
            wakeLock = lock;
            if (lock != null) {
                // Se mantiene como máximo 30 minutos
                lock.acquire(1800000L);
            }
        }
        // START_STICKY
        return 1;
    }
}
