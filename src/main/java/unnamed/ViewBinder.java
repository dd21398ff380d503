package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * View-binding lookup with the id first: finds the descendant of root with that id, or null.
 */
public final class ViewBinder {
    private ViewBinder() {
    }

    public static View findChildViewById(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }
}
