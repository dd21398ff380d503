/*
 * Shows the current user's CRM inbox in a RecyclerView. onCreate builds the views and adapter and
 * cancels the notification with id 999. It then runs a one-off fetch of crm_messages, followed by
 * a live listener ordered by timestamp. Both queries read user_id from VeloxPrefs and make no
 * Firestore call when it is empty. The live registration is kept in messagesListener so that
 * onDestroy can remove it.
 */
package com.example.velox;

import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;

import unnamed.ListenerAdapter;
import unnamed.MessageAdapter;
import unnamed.MessageBinder;
import unnamed.OrderNotificationAction;
import unnamed.SnapshotListener;
import unnamed.ViewClickHandler;

/**
 * Actividad para el buzón interno de mensajes de Velox CRM.
 */
@StabilityInferred(parameters = 0)
public final class CrmInboxActivity extends AppCompatActivity {
    public RecyclerView rvMessages;
    public TextView tvEmptyMsg;
    public MessageAdapter adapter;
    public ListenerRegistration messagesListener;
    public final FirebaseFirestore firestore;

    public CrmInboxActivity() {
        firestore = FirebaseFirestore.getInstance();
    }

    /**
     * Attaches a snapshot listener on all crm_messages, newest first, and passes the userId to
     * SnapshotListener; the registration is stored so it can be removed later.
     */
    public final void listenForMessages() {
        SharedPreferences prefs = getSharedPreferences("VeloxPrefs", 0);
        // A null stored value is treated like a missing one, so userId is never null below.
        String userId = "";
        String stored = prefs.getString("user_id", "");
        if (stored != null) {
            userId = stored;
        }
        // Sin usuario no hay mensajes que mostrar
        if (userId.length() == 0) {
            // Only this method shows the empty-state text; fetchMessages returns silently in the
            // same case.
            tvEmptyMsg.setVisibility(View.VISIBLE);
            return;
        }
        messagesListener = firestore.collection("crm_messages").orderBy("timestamp", Query.Direction.DESCENDING)
                .addSnapshotListener(new SnapshotListener(0, this, userId));
    }

    /**
     * Reads the whole crm_messages collection once; on success the result goes to an
     * OrderNotificationAction built from the userId and the preferences object.
     */
    public final void fetchMessages() {
        SharedPreferences prefs = getSharedPreferences("VeloxPrefs", 0);
        String userId = "";
        String stored = prefs.getString("user_id", "");
        if (stored != null) {
            userId = stored;
        }
        if (userId.length() == 0) {
            return;
        }
        Task task = firestore.collection("crm_messages").get();
        OrderNotificationAction action = new OrderNotificationAction(userId, 0, prefs);
        task.addOnSuccessListener(new ListenerAdapter(action, 2));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_crm_inbox);
            View backButton = findViewById(R.id.btn_back);
            if (backButton != null) {
                backButton.setOnClickListener(new ViewClickHandler(this, 2));
            }
            // Every lookup and cast sits inside the try, so a layout missing these views ends in
            // finish instead of a crash. tvEmptyMsg must be assigned before listenForMessages
            // runs, because its empty path writes to it.
            this.rvMessages = (RecyclerView) findViewById(R.id.rv_crm_messages);
            this.tvEmptyMsg = (TextView) findViewById(R.id.tv_empty_crm);
            rvMessages.setLayoutManager(new LinearLayoutManager(this));
            MessageAdapter messageAdapter = adapter = new MessageAdapter(new MessageBinder(this, 0));
            rvMessages.setAdapter(messageAdapter);
            // Al abrir el buzón se retira la notificación de mensajes
            NotificationManager manager = (NotificationManager) getSystemService("notification");
            manager.cancel(999);
            fetchMessages();
            listenForMessages();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        // The live listener ends with the screen; it is null when no user was stored.
        if (messagesListener != null) {
            messagesListener.remove();
        }
        super.onDestroy();
    }
}
