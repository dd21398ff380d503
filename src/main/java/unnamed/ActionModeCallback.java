/*
 * Lets the owner handle item clicks, adjust the menu before it is shown, and react when the mode
 * ends.
 */
package unnamed;

import android.view.MenuItem;

/**
 * Callbacks of an action mode's owner.
 */
public interface ActionModeCallback {

    boolean onActionItemClicked(ActionModeBase mode, MenuItem item);

    boolean onPrepareActionMode(ActionModeBase mode, MenuModel menu);

    void onDestroyActionMode(ActionModeBase mode);
}
