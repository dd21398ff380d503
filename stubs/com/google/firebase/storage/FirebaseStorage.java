// Stand-in for Firebase Storage's FirebaseStorage, for running the app without the Firebase
// backend: objects are files under the temp directory (the app's cache directory on a device),
// and tasks complete on the main thread, as with the real client.
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;

/**
 * Only getInstance() and getReference() exist here. The real class also has getReference(String),
 * getReferenceFromUrl and the retry-time settings.
 */
public class FirebaseStorage {
    /** Test hook: while true, every putBytes fails (and keeps nothing). */
    public static volatile boolean failUploads;

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    final File root = new File(System.getProperty("java.io.tmpdir"), "firebase-storage");

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    /** Completes source on the main thread with result, or fails it with error if not null. */
    static <T> void finish(final TaskCompletionSource<T> source, final T result, final Exception error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    source.setException(error);
                } else {
                    source.setResult(result);
                }
            }
        });
    }
}
