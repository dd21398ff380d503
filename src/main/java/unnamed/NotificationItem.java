/*
 * Immutable value that MessageAdapter renders. MessageBinder uses id as the crm_messages document
 * id to hide.
 */
package unnamed;

/**
 * One CRM message as the inbox lists it. imageUrl is the first image attachment, or null.
 */
public final class NotificationItem {
    public final String id;
    public final String title;
    public final String body;
    public final String time;
    public final String imageUrl;

    public NotificationItem(String id, String title, String body, String time, String imageUrl) {
        this.id = id;
        this.title = title;
        this.body = body;
        this.time = time;
        this.imageUrl = imageUrl;
    }
}
