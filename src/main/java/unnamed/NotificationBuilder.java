/*
 * Builder subclass whose public fields are written by callers and only copied into
 * NotificationCompat.Builder inside build(). build sets the title, text, the template's icon,
 * priority, category, intent and defaults, lets the parent build, then ORs the template's flags
 * into the result. setAutoCancel and applyDefaults return this for chaining.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * NotificationCompat.Builder filled in through public fields: title, text, priority, category and
 * tap intent, plus a notification template whose icon, defaults and flags are copied over. The
 * fields are applied when build() is called.
 */
public final class NotificationBuilder extends NotificationCompat.Builder {
    public CharSequence contentTitle;
    public CharSequence contentText;
    public int priority;
    public String category;
    public PendingIntent contentIntent;
    /**
     * The template only carries icon, defaults and flags and is never shown itself.
     */
    public final Notification notification = new Notification();

    public NotificationBuilder(Context context, String channelId) {
        super(context, channelId);
    }

    /** The text cut to the length a notification shows (5120 characters). */
    public static CharSequence limitLength(CharSequence text) {
        return limitCharSequenceLength(text);
    }

    public final NotificationBuilder setAutoCancel() {
        setAutoCancel(true);
        return this;
    }

    /** Default sound, vibration and lights (Notification.DEFAULT_ALL). */
    public final NotificationBuilder applyDefaults() {
        this.notification.defaults = -1;
        this.notification.flags |= 1;
        return this;
    }

    @Override
    public Notification build() {
        setContentTitle(this.contentTitle);
        setContentText(this.contentText);
        // The small icon id comes from the template, whose icon field starts at 0 until a caller
        // sets notification.icon.
        setSmallIcon(this.notification.icon);
        // An unset priority stays 0, which is NotificationCompat.PRIORITY_DEFAULT.
        setPriority(this.priority);
        setCategory(this.category);
        setContentIntent(this.contentIntent);
        setDefaults(this.notification.defaults);
        Notification built = super.build();
        // Flags are ORed in after super.build so they add to the flags the builder set. For
        // example, auto-cancel from setAutoCancel stays on next to the flag added by
        // applyDefaults.
        built.flags |= this.notification.flags;
        return built;
    }
}
