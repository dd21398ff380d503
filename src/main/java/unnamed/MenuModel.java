/*
 * Holds a mode menu's context, its default show-as-action value and its callback. stopDispatch and
 * startDispatch only set and clear one boolean, so they do not nest: one startDispatch resumes
 * dispatch after any number of stopDispatch calls.
 */
package unnamed;

import android.content.Context;

/**
 * The menu of an action mode. defaultShowAsAction applies to items added to it, and callback
 * receives its events. Between stopDispatch and startDispatch, changes are not dispatched.
 */
public class MenuModel {
    public final Context context;
    public int defaultShowAsAction;
    public MenuCallback callback;
    public boolean dispatchStopped;

    public MenuModel(Context context) {
        this.context = context;
    }

    public void stopDispatch() {
        this.dispatchStopped = true;
    }

    public void startDispatch() {
        this.dispatchStopped = false;
    }
}
