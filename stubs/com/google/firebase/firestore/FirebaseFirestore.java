// Stand-in for Firebase Firestore's FirebaseFirestore: in-memory, for running the app without the
// Firebase backend. One database per process; writes apply at once, and tasks complete and
// snapshot listeners are called on the main thread, as with the real client.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Document data by path ("pedidos/abc"); path order gives results in document-id order. */
    private final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    private final List<Watch> watches = new ArrayList<>();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        // Works without an initialized FirebaseApp, unlike Firestore, which throws
        // IllegalStateException for the default instance then.
        return INSTANCE;
    }

    /**
     * Tests use this to start from an empty database: drops every document and listener. The
     * instance stays the same, so references that app objects keep remain valid.
     */
    public static void resetInstance() {
        synchronized (INSTANCE) {
            INSTANCE.documents.clear();
            for (Watch watch : new ArrayList<>(INSTANCE.watches)) {
                watch.remove();
            }
        }
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    /**
     * Runs the function at once on the calling thread while holding the database, so no other
     * write can come between its reads and its writes (the real client runs it on a background
     * thread and retries on contention). The writes apply together when it returns; if it throws,
     * or a write cannot apply, none does and the task fails with that exception.
     */
    public <TResult> Task<TResult> runTransaction(Transaction.Function<TResult> function) {
        TResult result = null;
        Exception error = null;
        synchronized (this) {
            Transaction transaction = new Transaction(this);
            try {
                result = function.apply(transaction);
                commit(transaction.writes);
            } catch (Exception e) {
                error = e;
            }
        }
        return finish(result, error);
    }

    synchronized Map<String, Object> read(String path) {
        return documents.get(path);
    }

    /** The documents directly in the collection at collectionPath, in document-id order. */
    synchronized List<DocumentSnapshot> documentsIn(String collectionPath) {
        String prefix = collectionPath + "/";
        List<DocumentSnapshot> result = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : documents.tailMap(prefix).entrySet()) {
            String path = entry.getKey();
            if (!path.startsWith(prefix)) {
                break;
            }
            if (path.indexOf('/', prefix.length()) < 0) {
                result.add(new DocumentSnapshot(new DocumentReference(this, path), entry.getValue()));
            }
        }
        return result;
    }

    /** Applies the writes in order, all or none, then tells the listeners. */
    synchronized void commit(List<Write> writes) throws FirebaseFirestoreException {
        Map<String, Map<String, Object>> staged = new HashMap<>();
        for (Write write : writes) {
            Map<String, Object> current = staged.containsKey(write.path) ? staged.get(write.path) : documents.get(write.path);
            staged.put(write.path, write.change.apply(current));
        }
        for (Map.Entry<String, Map<String, Object>> entry : staged.entrySet()) {
            if (entry.getValue() == null) {
                documents.remove(entry.getKey());
            } else {
                documents.put(entry.getKey(), entry.getValue());
            }
        }
        for (Watch watch : watches) {
            watch.refresh();
        }
    }

    /** A single write, as DocumentReference.set/update/delete do it. */
    Task<Void> write(Write write) {
        try {
            commit(Collections.singletonList(write));
            // The task completes as soon as the write is applied in memory, while Firestore
            // completes it only once the backend acknowledges the write, so offline it stays
            // pending there.
            return finish(null, null);
        } catch (FirebaseFirestoreException e) {
            return finish(null, e);
        }
    }

    synchronized ListenerRegistration watch(Query query, DocumentReference document, EventListener<?> listener) {
        Watch watch = new Watch(this, query, document, listener);
        watches.add(watch);
        watch.refresh();
        return watch;
    }

    synchronized void unwatch(Watch watch) {
        watches.remove(watch);
    }

    /** A task that completes on the main thread with result, or fails with error if not null. */
    static <T> Task<T> finish(final T result, final Exception error) {
        final TaskCompletionSource<T> source = new TaskCompletionSource<>();
        onMain(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    source.setException(error);
                } else {
                    source.setResult(result);
                }
            }
        });
        return source.getTask();
    }

    static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** A new document id: 20 letters and digits, like the ids Firestore generates. */
    static String newId() {
        StringBuilder id = new StringBuilder(20);
        for (int i = 0; i < 20; i++) {
            id.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        }
        return id.toString();
    }

    /** Throws unless path has non-empty segments, an even number of them when even is set. */
    static void checkPath(String path, boolean even) {
        String[] segments = path.split("/", -1);
        for (String segment : segments) {
            if (segment.isEmpty()) {
                throw new IllegalArgumentException("Invalid path: \"" + path + "\"");
            }
        }
        if ((segments.length % 2 == 0) != even) {
            throw new IllegalArgumentException((even ? "Invalid document path" : "Invalid collection path")
                    + ": \"" + path + "\" has " + segments.length + " segments");
        }
    }
}
