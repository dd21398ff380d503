/*
 * Contract that a MenuModel uses to report item clicks and invalidation to its owner.
 */
package unnamed;

import android.view.MenuItem;

/**
 * Receives item clicks and invalidation of a MenuModel.
 */
public interface MenuCallback {

    boolean onMenuItemClick(MenuModel menu, MenuItem item);

    void onInvalidate(MenuModel menu);
}
