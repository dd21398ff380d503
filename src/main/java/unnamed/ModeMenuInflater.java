/*
 * MenuInflater subclass that adds nothing; it only passes the context to the platform inflater.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;

/**
 * Inflates menus for an action mode.
 */
public class ModeMenuInflater extends MenuInflater {
    public ModeMenuInflater(Context context) {
        super(context);
    }
}
