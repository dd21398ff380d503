/*
 * RecyclerView adapter over a mutable list of NotificationItem. Each row is inflated from
 * item_crm_message, and its views are looked up once per holder. Binding fills the texts, hides
 * the time line and the image when they are empty, and loads image attachments through Picasso. It
 * also wires the row's hide button to MessageBinder with the item bound at that position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.velox.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Lists the inbox messages. The listener replaces items and redraws; each row shows the title,
 * time, body and the image attachment if there is one, and its delete button hands the message
 * to the binder.
 */
public final class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageHolder> {
    public final MessageBinder binder;
    /**
     * getItemCount and onBindViewHolder read this list directly, so it must only change on the
     * main thread, followed by an adapter notification.
     */
    public final ArrayList<NotificationItem> items = new ArrayList<>();

    public MessageAdapter(MessageBinder binder) {
        this.binder = binder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself. Parent is
        // still passed so the row's layout params are built for it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_crm_message, parent, false);
        return new MessageHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageHolder holder, int position) {
        NotificationItem item = items.get(position);
        holder.title.setText(item.title);
        holder.body.setText(item.body);
        holder.time.setText(item.time);
        // A message without a time shows no time line.
        holder.time.setVisibility(item.time.length() > 0 ? View.VISIBLE : View.GONE);
        // Both null and an empty URL count as no attachment, so the image view is hidden instead
        // of loaded.
        if (item.imageUrl != null && item.imageUrl.length() > 0) {
            holder.image.setVisibility(View.VISIBLE);
            // Rows are recycled, so visibility is set in both branches; otherwise a row reused
            // from an image message would keep showing its old image. The placeholder shows while
            // Picasso loads.
            Picasso.get().load(item.imageUrl).placeholder(R.drawable.velox_envios).into(holder.image);
        } else {
            holder.image.setVisibility(View.GONE);
        }
        // The lambda captures the item for this position, so a recycled row always deletes the
        // message it currently shows, not the one it was first bound to.
        holder.hide.setOnClickListener(v -> binder.invoke(item));
    }

    public static final class MessageHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView time;
        public final TextView body;
        public final ImageView image;
        public final View hide;

        public MessageHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_message_title);
            time = view.findViewById(R.id.tv_message_time);
            body = view.findViewById(R.id.tv_message_body);
            image = view.findViewById(R.id.iv_message_image);
            hide = view.findViewById(R.id.btn_hide_message);
        }
    }
}
