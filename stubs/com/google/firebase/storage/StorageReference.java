// Stand-in for Firebase Storage's StorageReference, for running the app without the Firebase
// backend: the object at a path is the file at that path under FirebaseStorage's directory.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The real putFile, getBytes, delete, getMetadata and getName, among others, are absent here.
 */
public class StorageReference {
    private final FirebaseStorage storage;
    /** Segments joined by "/", no leading or trailing "/"; "" for the root. */
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        StringBuilder joined = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                joined.append(joined.length() == 0 ? "" : "/").append(segment);
            }
        }
        return new StorageReference(storage, joined.toString());
    }

    /** Keeps bytes as this object, replacing any earlier one. */
    public UploadTask putBytes(byte[] bytes) {
        TaskCompletionSource<UploadTask.TaskSnapshot> source = new TaskCompletionSource<>();
        Exception error = null;
        if (FirebaseStorage.failUploads) {
            error = new FirebaseException("Upload failed (FirebaseStorage.failUploads is set)");
        } else {
            File file = file();
            file.getParentFile().mkdirs();
            // The bytes are written before putBytes returns, on the calling thread, and only the
            // completion is posted. The real upload runs in the background.
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            } catch (IOException e) {
                error = new FirebaseException("Upload failed: " + e.getMessage(), e);
            }
        }
        FirebaseStorage.finish(source, error == null ? new UploadTask.TaskSnapshot() : null, error);
        return new UploadTask(source.getTask());
    }

    /** A file:// Uri that reads the object back; fails if nothing was uploaded here. */
    public Task<Uri> getDownloadUrl() {
        TaskCompletionSource<Uri> source = new TaskCompletionSource<>();
        File file = file();
        if (file.isFile()) {
            FirebaseStorage.finish(source, Uri.fromFile(file), null);
        } else {
            FirebaseStorage.finish(source, null, new FirebaseException("Object does not exist at location: " + path));
        }
        return source.getTask();
    }

    private File file() {
        return new File(storage.root, path);
    }
}
