/*
 * Runs an action mode inside a host toolbar's context view. It owns a MenuModel that reports item
 * clicks and invalidations back through the MenuCallback methods, and it forwards title, subtitle
 * and custom view to the host's ActionBarContextView. finish acts only while the host's activeMode
 * is this instance. It either calls the callback's destroy hook at once or, when deferFinish is
 * set, parks this mode and its callback on the host. It then clears callback and resets the host.
 * After that, item clicks return false and menu invalidations are ignored.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ToolbarActionMode extends ActionModeBase implements MenuCallback
{
    /**
     * Set at construction and cleared by finish; while it is null, the menu callbacks treat the
     * mode as ended.
     */
    public ResolutionValue callback;

    public final MenuModel menu;

    public final Context context;

    /**
     * Held weakly so this mode doesn't keep the custom view alive; getCustomView gives null before
     * any view is set or once the view has been collected.
     */
    public WeakReference customViewRef;

    public final ToolbarHost actionBar;

    public ToolbarActionMode(ToolbarHost actionBar, Context context, ResolutionValue callback) {
        this.actionBar = actionBar;
        this.context = context;
        this.callback = callback;
        MenuModel menuModel = new MenuModel(context);
        menuModel.defaultShowAsAction = 1;
        this.menu = menuModel;
        // Makes this mode the menu's callback, so clicks and invalidations reach onMenuItemClick
        // and onInvalidate.
        this.menu.callback = this;
    }

    @Override
    public final void finish()
    {
        ToolbarHost win = this.actionBar;
        // A mode the host has already replaced or finished returns at once, so a second finish
        // does nothing.
        if(win.activeMode != this)return;

        // With deferFinish set, the destroy call is left to the host through pendingMode and
        // pendingCallback instead of running now.
        if(actionBar.deferFinish)
        {
            actionBar.pendingMode = this;
            actionBar.pendingCallback = callback;

        }else
        {
            callback.onDestroyActionMode(this);
        }

        // Cleared before the host is reset, so menu callbacks that arrive during teardown find no
        // callback.
        callback = null;
        actionBar.updateState(false);
        ActionBarContextView contextView = actionBar.contextView;
        contextView.closeMode();
        actionBar.overlay.setHideOnContentScrollEnabled(actionBar.hideOnScroll);
        // From here on, invalidate and finish on this instance return immediately.
        actionBar.activeMode = null;

    }

    @Override
    public final View getCustomView()
    {
        WeakReference weakRef = customViewRef;
        return weakRef != null ? (View)weakRef.get() : null;
    }

    @Override
    public final MenuModel getMenu()
    {
        return this.menu;
    }

    @Override
    public final boolean onMenuItemClick(MenuModel menuModel, MenuItem menuItem)
    {
        // After finish the callback is null, and clicks report that they weren't handled.
        ResolutionValue result = this.callback;

        return result != null ? ((ActionModeCallback)result.value).onActionItemClicked(this, menuItem) : false;

    }

    @Override
    public final MenuInflater getMenuInflater()
    {
        return new ModeMenuInflater(this.context);
    }

    @Override
    public final CharSequence getSubtitle()
    {
        return this.actionBar.contextView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle()
    {
        return this.actionBar.contextView.getTitle();
    }

    @Override
    public final void invalidate()
    {
        // Only the active mode re-prepares its menu.
        if(this.actionBar.activeMode != this)return;

        MenuModel bld = this.menu;
        // Dispatch is paused while the callback edits the menu and resumed in finally, even if
        // onPrepareActionMode throws.
        bld.stopDispatch();
        try {
            callback.onPrepareActionMode(this, bld);
        }finally{
            bld.startDispatch();
        }
    }

    @Override
    public final boolean isTitleOptional()
    {
        return this.actionBar.contextView.isTitleOptional();
    }

    @Override
    public final void setCustomView(View view)
    {
        this.actionBar.contextView.setCustomView(view);
        this.customViewRef = new WeakReference<>(view);
    }

    @Override
    public final void setSubtitle(int resId)
    {
        // The resource is resolved through the host's context, not this mode's own context.
        this.setSubtitle((CharSequence)this.actionBar.context.getResources().getString(resId));
    }

    @Override
    public final void setSubtitle(CharSequence subtitle)
    {
        this.actionBar.contextView.setSubtitle(subtitle);
    }

    @Override
    public final void setTitle(int resId)
    {
        this.setTitle((CharSequence)this.actionBar.context.getResources().getString(resId));
    }

    @Override
    public final void setTitle(CharSequence title)
    {
        this.actionBar.contextView.setTitle(title);
    }

    @Override
    public final void setTitleOptional(boolean value)
    {
        // Keeps the hint in the base class as well as on the view.
        this.titleOptionalHint = value;
        this.actionBar.contextView.setTitleOptional(value);
    }

    @Override
    public final void onInvalidate(MenuModel menuModel)
    {
        // A menu change that arrives after finish is ignored.
        if(this.callback != null)
        {
            this.invalidate();
            this.actionBar.contextView.showOverflowMenu();
        }
    }
}
