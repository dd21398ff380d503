package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.ActionBarOverlayLayout;

/**
 * The bar that hosts action modes: the active mode, a finished mode whose destroy callback waits
 * (pendingMode, pendingCallback), and the context view the modes are shown in.
 */
public class ToolbarHost {
    public ActionModeBase activeMode;
    public boolean deferFinish;
    public ActionModeBase pendingMode;
    public ResolutionValue pendingCallback;
    public ActionBarContextView contextView;
    public ActionBarOverlayLayout overlay;
    public boolean hideOnScroll;
    public Context context;

    /**
     * Shows the context view for an action mode, or hides it when leaving one.
     */
    public void updateState(boolean toActionMode) {
        this.contextView.setVisibility(toActionMode ? View.VISIBLE : View.GONE);
    }
}
